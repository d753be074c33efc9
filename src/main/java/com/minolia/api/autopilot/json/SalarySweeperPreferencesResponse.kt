/*
 * Models a list of sweeper preferences, each tying an income group to a destination account with
 * an enabled flag and percentage, plus optional source and asset order details.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SalarySweeperPreferencesResponse(
    @Json(name = "preferences") val preferences: List<SweeperPreference>
) {
    @JsonClass(generateAdapter = true)
    class SweeperPreference(
        @Json(name = "id") val id: String,
        @Json(name = "enabled") val isEnabled: Boolean,
        @Json(name = "pct_value") val percentage: Float,
        @Json(name = "income_group") val incomeGroupId: String,
        @Json(name = "destination_account") val destinationAccount: String,
        @Json(name = "source_account") val sourceAccountId: String? = null,
        @Json(name = "source_contact_details") val sourceContactDetailsId: String? = null,
        @Json(name = "asset_order_preferences") val assetOrderPreferences : List<AssetOrderPreferenceBody>? = null
    )
}
