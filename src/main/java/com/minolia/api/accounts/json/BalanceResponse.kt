/*
 * Pairs the available and current balances, each a required CurrencyAmountBody under the keys
 * available_balance and current_balance.
 */
package com.minolia.api.accounts.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BalanceResponse(
    @Json(name = "available_balance") val available: CurrencyAmountBody,
    @Json(name = "current_balance") val current: CurrencyAmountBody
)
