package app.sdk

import androidx.lifecycle.ViewModel

/** Registered by DependencyModule; no screen or class of the app uses it. */
class AutopilotSuccessViewModel : ViewModel()
