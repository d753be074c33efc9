package app.sdk

import android.app.Application

/** Registered by DependencyModule; no screen of this version asks for it, so it holds nothing. */
class RegionSelectorViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger)
