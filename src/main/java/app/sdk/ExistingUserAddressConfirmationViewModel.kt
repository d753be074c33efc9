package app.sdk

import android.app.Application

/** The existing user's address confirmation step: the KYC confirmation's form, prefilled with the address on file. */
class ExistingUserAddressConfirmationViewModel(
    application: Application,
    userRepository: UserRepository2,
    address: KycAddress,
    sessionManager: SessionManager,
    region: String,
    logger: Logger4,
) : KycAddressConfirmationViewModel(application, userRepository, address.address?.let(::DocumentAddressSource), sessionManager, region, logger) {

    fun onNextBtnClicked() = onSaveClicked()
}
