package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body for creating an investor profile. Each property is sent under the snake_case key in its
 * Json annotation. The nullable ones (ssn, employer fields, position, director_of, pep_names) may
 * be JSON null or absent; every other key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
class CreateInvestorProfileBody(
    @field:Json(name = "citizenship") val citizenship: String,
    @field:Json(name = "country") val country: String,
    @field:Json(name = "us_tax_payer") val isUsTaxPayer: Boolean,
    @field:Json(name = "ssn") val ssn: String?,
    @field:Json(name = "employment_status") val employmentStatus: String,
    @field:Json(name = "employer_type") val employerType: String?,
    @field:Json(name = "employer") val employerName: String?,
    @field:Json(name = "position") val occupation: String?,
    @field:Json(name = "annual_salary") val annualSalary: Int,
    @field:Json(name = "director_of") val directorOfCompanies: String?,
    @field:Json(name = "broker") val isBroker: Boolean,
    @field:Json(name = "pep_names") val politicallyExposedPersons: String?,
    @field:Json(name = "terms_of_use_agreed") val termsOfUseAgreed: Boolean,
    @field:Json(name = "customer_policy_agreed") val customerPolicyAgreed: Boolean,
    @field:Json(name = "market_data_policy_agreed") val marketDataPolicyAgreed: Boolean,
    @field:Json(name = "rule14b_agreed") val rule14bAgreed: Boolean,
    @field:Json(name = "privacy_policy_agreed") val privacyPolicyAgreed: Boolean,
    @field:Json(name = "data_sharing_policy_agreed") val dataSharingPolicyAgreed: Boolean,
    @field:Json(name = "signed_by") val signedBy: String,
)
