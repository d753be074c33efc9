package com.minolia.api.user.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several property names differ from their keys: employerType is employer_type, occupation is
 * position, employerName is employer. Only the nullable Strings may be null. No parameter has a
 * default.
 */
@JsonClass(generateAdapter = true)
class CreateInvestorProfileBody(
    @Json(name = "citizenship")
    val citizenship : String,
    @Json(name = "country")
    val country : String,
    @Json(name = "us_tax_payer")
    val isUsTaxPayer : Boolean,
    @Json(name = "ssn")
    val ssn : String?,
    @Json(name = "employment_status")
    val employmentStatus : String,
    @Json(name = "employer_type")
    val employerType : String?,
    @Json(name = "employer")
    val employerName : String?,
    @Json(name = "position")
    val occupation : String?,
    @Json(name = "annual_salary")
    val annualSalary : Int,
    @Json(name = "director_of")
    val directorOfCompanies : String?,
    @Json(name = "broker")
    val isBroker : Boolean,
    @Json(name = "pep_names")
    val politicallyExposedPersons : String?,
    @Json(name = "terms_of_use_agreed")
    val termsOfUseAgreed : Boolean,
    @Json(name = "customer_policy_agreed")
    val customerPolicyAgreed : Boolean,
    @Json(name = "market_data_policy_agreed")
    val marketDataPolicyAgreed : Boolean,
    @Json(name = "rule14b_agreed")
    val rule14bAgreed : Boolean,
    @Json(name = "privacy_policy_agreed")
    val privacyPolicyAgreed : Boolean,
    @Json(name = "data_sharing_policy_agreed")
    val dataSharingPolicyAgreed : Boolean,
    @Json(name = "signed_by")
    val signedBy : String
)
