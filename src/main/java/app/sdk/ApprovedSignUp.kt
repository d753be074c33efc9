/*
 * Holds an approved user's account data and serves it through AgreementState's accessors, several
 * of which return differently named fields: getVersion returns the citizenship, getTitle the
 * email, isAccepted firstCreditFound and getUrl the id.
 */
package app.sdk

import java.time.LocalDate

/** The signed-in user whose sign-up is approved; IncompleteUser is its sibling. */
data class ApprovedSignUp(
    @JvmField val id: String,
    @JvmField val email: String,
    @JvmField val profilePictureUrl: String,
    @JvmField val verificationInfo: UserVerification,
    @JvmField val firstCreditFound: Boolean,
    @JvmField val profile: CompleteUserProfile,
    @JvmField val progress: ProgressState,
    @JvmField val employment: Employment?,
    @JvmField val documents: List<AgreementState.AgreementItem>,
    @JvmField val accountCreatedAt: LocalDate?,
    @JvmField val taxStatus: ProvidedStatus,
    @JvmField val citizenship: String?,
    @JvmField val isGoodments: Boolean,
    @JvmField val agreements: AgreementState.UserAgreements,
    @JvmField val areInvestmentGoalsSet: Boolean,
) : AgreementState() {
    override fun getAgreements() = agreements
    override fun getVersion() = citizenship
    override fun getItems() = documents
    override fun getTitle() = email
    override fun isAccepted() = firstCreditFound
    override fun getUrl() = id

    /**
     * Read from the profile on each access rather than stored.
     */
    val dateOfBirth: LocalDate? get() = profile.dob
}
