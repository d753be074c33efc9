package app.sdk

import android.app.Application

/** The sign-up application overview (the account the user applies for); its screens stay out of the build. */
class AccountOverviewViewModel(
    application: Application,
    @JvmField val featureFlags: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger)
