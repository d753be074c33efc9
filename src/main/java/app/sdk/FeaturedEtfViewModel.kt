package app.sdk

import androidx.lifecycle.ViewModel

/** Registered by DependencyModule; no screen asks for it. */
class FeaturedEtfViewModel : ViewModel()
