/*
 * Describes one salary-sweep preference entry as a JSON object, with Moshi generating its adapter
 * from the @Json key names. The last three properties default to null, so the JSON may omit them,
 * while the other seven have no default.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UpdateSalarySweeperPreferenceItemRequestBody(
    @Json(name = "id") val id: String,
    @Json(name = "pct_value") val percentage: String,
    @Json(name = "precedence") val precedence: Int,
    @Json(name = "destination_account") val destinationAccount: String,
    @Json(name = "income_group") val incomeGroupId: String,
    @Json(name = "cur_value") val currentValue: Float?,
    @Json(name = "enabled") val isEnabled: Boolean,
    @Json(name = "source_account") val sourceAccountId: String? = null,
    @Json(name = "source_contact_details") val sourceContactDetailsId: String? = null,
    @Json(name = "asset_order_preferences") val assetOrderPreferences: List<AssetOrderPreferenceBody>? = null,
)
