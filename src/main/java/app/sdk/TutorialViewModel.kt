package app.sdk

import android.app.Application

/** A feature tutorial's pager: whether it is the deposit sweeper's and uses the new layout. */
class TutorialViewModel(
    application: Application,
    @JvmField val isDepositSweeper: Boolean,
    @JvmField val useNewLayout: Boolean,
    @JvmField val featureFlags: FlagStore,
    logger: Logger4,
) : BaseViewModel(application, logger)
