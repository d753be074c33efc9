/*
 * Request payload for one deposit sweeper preference item: a percentage held as a string,
 * precedence, destination account, income group id and current value, all required and mapped to
 * snake_case keys.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDepositSweeperPreferenceItemRequestBody(
    @Json(name = "pct_value")
    val percentage: String,
    @Json(name = "precedence")
    val precedence: Int,
    @Json(name = "destination_account")
    val destinationAccount: String,
    @Json(name = "income_group")
    val incomeGroupId: String,
    @Json(name = "cur_value")
    val currentValue: Float
)
