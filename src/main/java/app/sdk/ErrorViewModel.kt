package app.sdk

import androidx.lifecycle.ViewModel

/** The error sheet's view model: [region] picks the support address the contact row writes to. */
class ErrorViewModel(@JvmField val region: String) : ViewModel()
