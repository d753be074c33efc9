/*
 * Describes one account. id, user_institution, balance, status and virtual_only are required; the
 * other eight fields may be null or absent. Dates stay as raw strings. The Kotlin names differ
 * from the JSON keys for user_institution and routing.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountsResponse(
    @Json(name = "id") val id: String,
    @Json(name = "user_institution") val userInstitutionId: String,
    @Json(name = "name") val name: String?,
    @Json(name = "official_name") val officialName: String?,
    @Json(name = "balance") val balance: BalanceResponse,
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "routing") val routingNumber: String?,
    @Json(name = "status") val status: String,
    @Json(name = "type") val type: String?,
    @Json(name = "subtype") val subtype: String?,
    @Json(name = "date_modified") val dateModified: String?,
    @Json(name = "activation_date") val activationDate: String?,
    @Json(name = "virtual_only") val virtualOnly: Boolean
)
