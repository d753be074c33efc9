/*
 * Derives sign-up data from an AgreementState by branching on ApprovedSignUp and IncompleteUser;
 * an incomplete user's profile may be null, and then the derived values are null too. The
 * remaining functions classify an IncompleteUser's KYC review from its kycStatus and signUpStatus.
 */
package app.sdk

import java.time.LocalDate

fun AgreementState.getDocumentInfo(): DocumentInfo? =
    when (this) {
        is ApprovedSignUp -> profile.address
        is IncompleteUser -> profile?.let { PhoneNumberFormatter.documentInfoOf(it) }
    }

fun AgreementState.getStatusDetail(): Employment? =
    when (this) {
        is ApprovedSignUp -> employment
        is IncompleteUser -> employment
    }

/**
 * Scans items in order and returns the first DriversLicense, or null when there is none.
 */
fun AgreementState.findFirstEntryItem(): DriversLicense? {
    items.forEach { if (it is DriversLicense) return it }
    return null
}

fun AgreementState.findFirstDetailItem(): DetailItem? {
    items.forEach { if (it is DetailItem) return it }
    return null
}

fun AgreementState.getDateOfBirth(): LocalDate? =
    when (this) {
        is ApprovedSignUp -> profile.dob
        is IncompleteUser -> profile?.let { PhoneNumberFormatter.dateOfBirthOf(it) }
    }

fun AgreementState.getUserRecord(): UserDetails? =
    when (this) {
        is ApprovedSignUp -> profile
        is IncompleteUser -> profile
    }

// Which ID document is still missing while a pending KYC check is under review
fun IncompleteUser.getRequiredDocument(): KycRetryIdMode {
    // The checks run in order, so with neither item present the result is LICENSE, and PASSPORT
    // comes back only once a DriversLicense exists.
    if (isCompleteProfile || kycStatus != KycStatus.PENDING) return KycRetryIdMode.NONE
    // Reads account.user.signUpStatus, whereas isPendingReview reads signUpStatus on the receiver
    // itself.
    if (account.user.signUpStatus !is TaxResidency.ReviewStatus) return KycRetryIdMode.NONE
    if (findFirstEntryItem() == null) return KycRetryIdMode.LICENSE
    if (findFirstDetailItem() == null) return KycRetryIdMode.PASSPORT
    return KycRetryIdMode.NONE
}

fun IncompleteUser.isPendingReview(): Boolean =
    signUpStatus is TaxResidency.ReviewStatus &&
        kycStatus == KycStatus.PENDING

fun IncompleteUser.hasFailedReview(): Boolean =
    kycStatus == KycStatus.FAIL && signUpStatus is TaxResidency.ReviewStatus &&
        signUpStatus.actions.isNotEmpty()

/**
 * The cast cannot fail here because hasFailedReview is true only when signUpStatus is a
 * ReviewStatus.
 */
fun IncompleteUser.needsContactUs(): Boolean =
    hasFailedReview() &&
        (signUpStatus as TaxResidency.ReviewStatus).actions.contains(
            ContactMethod.CONTACT_US
        )

fun IncompleteUser.isVerificationDone(): Boolean =
    signUpStatus == TaxResidency.NotStartedStatus || kycStatus == KycStatus.FAIL
