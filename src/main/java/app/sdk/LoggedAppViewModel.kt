package app.sdk

import android.app.Application

/** The tax file number step's own view model: it reports the screen; the answers go through the profile. */
class LoggedAppViewModel(
    application: Application,
    logger: Logger,
    @JvmField val userRepository: UserRepository2,
) : BaseViewModel(application, logger)
