package app.sdk

import com.minolia.api.user.json.UserAgreementsResponse

/** An agreement of the user JSON; a missing one is not agreed and its status is parsed from nothing. */
object OptionalField {
    @JvmStatic
    fun of(agreement: UserAgreementsResponse.UserAgreement?) =
        AgreementState.UserAgreements.UserAgreement(agreement?.agreed ?: false, TaxResidencyParser.parse(agreement?.status))
}
