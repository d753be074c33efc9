package app.sdk

import androidx.lifecycle.ViewModel

/** DependencyModule registers this view model; only kept-out click handlers of another version name it (their screen exists nowhere), so it holds nothing. */
class ProfileSettingsViewModel : ViewModel()
