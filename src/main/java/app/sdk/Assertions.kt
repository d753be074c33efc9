package app.sdk

/** Checks on the signed-in user that pick where the KYC flow starts. */
object Assertions {

    /**
     * The ID a retry of the identity check asks for: while a pending check is under review, the
     * licence when none is on file, else the passport when none is; NONE when no retry is needed.
     */
    @JvmStatic
    fun getRetryIdMode(user: IncompleteUser): KycRetryIdMode = when {
        user.kycStatus != KycStatus.PENDING || user.signUpStatus !is TaxResidency.ReviewStatus -> KycRetryIdMode.NONE
        user.items.none { it is DriversLicense } -> KycRetryIdMode.LICENSE
        user.items.none { it is DetailItem } -> KycRetryIdMode.PASSPORT
        else -> KycRetryIdMode.NONE
    }
}
