package app.sdk

import android.app.Application

/** The existing user's annual income step; its screen stays out of the build. */
class KycNetWorthViewModel(
    application: Application,
    @JvmField val sessionManager: SessionManager,
    @JvmField val currencyRepository: CurrencyRepository,
    @JvmField val userRepository: UserRepository2,
    logger: Logger4,
) : BaseViewModel(application, logger)
