/*
 * Top-level model of a user's account info as returned in JSON. It combines flat flags and counts
 * with nested profile, progress, document list and agreements objects. The last four properties
 * carry @JvmField, so Java code reads them as public fields rather than through getters, and their
 * defaults apply when a Kotlin caller leaves them out.
 */
package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsing needs id, the non-nullable Boolean flags and the two Int counts. Nullable fields accept
 * an absent key or a JSON null; the identity, document and migration flags count as false when absent.
 */
@JsonClass(generateAdapter = true)
class UserInfoResponse(
  @Json(name = "id") val id: String,
  @Json(name = "email") val email: String?,
  @Json(name = "profile") val profile: UserProfileResponse?,
  @Json(name = "kyc_status") val kycStatus: String?,
  @Json(name = "sign_up_status") val signUpStatus: String?,
  @Json(name = "mobile_verified") val verifiedMobile: Boolean,
  @Json(name = "email_verified") val verifiedEmail: Boolean,
  @Json(name = "address_verified") val verifiedAddress: Boolean,
  @Json(name = "sign_up_completed") val signUpCompleted: Boolean,
  @Json(name = "sign_up_complete_date") val signUpCompleteDate: String?,
  @Json(name = "enabled") val isEnabled: Boolean,
  @Json(name = "terms_and_conditions_agreed") val termsAndConditionsAgreed: Boolean,
  @Json(name = "max_number_of_jar") val maxNumberOfJars: Int,
  @Json(name = "instant_fund_count") val instantFundCount: Int,
  @Json(name = "progress") val progress: ProgressResponse?,
  @Json(name = "first_credit_found") val firstCreditFound: Boolean,
  @Json(name = "documents") val documents: List<UserDocumentResponse>?,
  @Json(name = "tax_status") val taxStatus: String?,
  @Json(name = "goodments") val goodments: Boolean?,
  @Json(name = "agreements") val agreements: UserAgreementsResponse?,
  @Json(name = "max_kyc_attempt_reached") val maxKycAttemptReached: Boolean?,
  @Json(name = "identity_verified") @JvmField val isIdentityVerified: Boolean = false,
  @Json(name = "document_verified") @JvmField val isDocumentVerified: Boolean = false,
  @Json(name = "migration_consented") @JvmField val isMigrationConsented: Boolean = false,
  @Json(name = "created_at") @JvmField val createdAt: String? = null,
) {
  // Its three flags are non-nullable and have no defaults, so a progress object that is present
  // must carry all of them. The outer progress property itself may still be absent or null.
  @JsonClass(generateAdapter = true)
  class ProgressResponse(
    @Json(name = "first_account_funded") val firstAccountFunded: Boolean,
    @Json(name = "bills_jar_setup") val billsJarSetup: Boolean,
    @Json(name = "first_bill_paid") val firstBillPaid: Boolean,
  )
}
