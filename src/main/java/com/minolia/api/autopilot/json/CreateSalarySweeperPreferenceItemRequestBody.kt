/*
 * Models one sweeper preference item as JSON: six leading fields, of which only `cur_value` is
 * nullable, and three trailing optional fields. The trailing fields default to null when their
 * keys are absent, and the adapter falls back to the defaults constructor whenever any of those
 * keys is missing.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateSalarySweeperPreferenceItemRequestBody(
    @Json(name = "pct_value")
    val percentage: String,

    @Json(name = "precedence")
    val precedence: Int,

    @Json(name = "destination_account")
    val destinationAccount: String,

    @Json(name = "income_group")
    val incomeGroupId: String,

    @Json(name = "cur_value")
    val currentValue: Float?,

    @Json(name = "enabled")
    val isEnabled: Boolean,

    @Json(name = "source_account")
    val sourceAccountId: String? = null,

    @Json(name = "source_contact_details")
    val sourceContactDetailsId: String? = null,

    @Json(name = "asset_order_preferences")
    val assetOrderPreferences: List<AssetOrderPreferenceBody>? = null
)
