package app.sdk

import android.app.Application

/** A view model that only reports when its screen is shown and left; nothing of the built app asks for more. */
class BasicAppViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger)
