/*
 * Request payload for one deposit sweeper preference item; every property is non-null, so each key
 * must be present with a non-null value when decoded.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateDepositSweeperPreferenceItemRequestBody(
    @Json(name = "id")
    val id: String,
    @Json(name = "pct_value")
    val percentage: String,
    @Json(name = "precedence")
    val precedence: Int,
    @Json(name = "destination_account")
    val destinationAccount: String,
    @Json(name = "income_group")
    val incomeGroupId: String,
    @Json(name = "cur_value")
    val currentValue: Float,
)
