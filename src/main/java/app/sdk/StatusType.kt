package app.sdk

import androidx.lifecycle.ViewModel

/** Registered by DependencyModule; no screen asks for it, so it holds no state. */
class StatusType : ViewModel()
