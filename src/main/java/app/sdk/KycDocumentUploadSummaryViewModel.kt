package app.sdk

import android.app.Application

/** The KYC document upload's summary of the chosen files; its screen stays out of the build. */
class KycDocumentUploadSummaryViewModel(
    application: Application,
    @JvmField val userRepository: UserRepository2,
    @JvmField val flowMode: DocumentFlowMode,
    logger: Logger4,
) : BaseViewModel(application, logger)
