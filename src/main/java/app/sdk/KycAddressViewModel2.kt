package app.sdk

import android.app.Application

/** The existing user's address confirmation step; its screen stays out of the build. */
class KycAddressViewModel2(
    application: Application,
    @JvmField val userRepository: UserRepository2,
    @JvmField val address: KycAddress,
    @JvmField val sessionManager: SessionManager,
    @JvmField val region: String,
    logger: Logger4,
) : BaseViewModel(application, logger)
