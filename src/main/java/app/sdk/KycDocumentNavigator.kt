package app.sdk

import androidx.fragment.app.Fragment

/**
 * What the identity-document screens (name, licence state and number, passport number, expiry)
 * need from the flow that shows them: the document entered so far, and the next step once a screen
 * has added its part.
 */
interface KycDocumentNavigator {
    fun currentDriversLicense(): DriversLicense?

    fun detailItem(): DetailItem?

    fun navigateWithDriversLicense(license: DriversLicense)

    fun navigateWithPassport(passport: DetailItem)

    /** The expiry screen submitted the document. */
    fun onResult(user: Any?)
}

/** The navigator of the flow root that hosts this screen. */
fun Fragment.kycNavigator(): KycDocumentNavigator =
    when (val parent = requireParentFragment()) {
        is KycRetryIdRootFragment -> parent.viewModel
        is KycRootFragment -> parent.kycCoordinator
        is KycSummaryEditorRootFragment -> parent.kycSummaryEditCoordinator
        else -> error("No KYC document flow hosts ${javaClass.simpleName}")
    }
