/*
 * Holds a reward summary mapped to snake_case JSON keys: name, type and both currency amounts are
 * required, and only accountId may be null.
 */
package com.minolia.api.rewards.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.minolia.api.common.json.CurrencyAmountBody

@JsonClass(generateAdapter = true)
class RewardInfoResponse(
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "account_id") val accountId: String?,
    @Json(name = "current_balance") val currentBalance: CurrencyAmountBody,
    @Json(name = "lifetime_total") val lifetimeTotal: CurrencyAmountBody,
)
