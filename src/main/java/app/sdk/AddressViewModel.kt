package app.sdk

import android.app.Application

/** Registered by DependencyModule; no screen of this version asks for it, so it holds nothing. */
class AddressViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger)
