/*
 * Holds three required CurrencyAmountBody amounts, read from and written to the snake_case keys
 * current_balance, total_invested and unrealized_profit.
 */
package com.minolia.api.jars.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PortfolioJarBalanceResponse(
    @Json(name = "current_balance")
    public val currentBalance: CurrencyAmountBody,
    @Json(name = "total_invested")
    public val totalInvested: CurrencyAmountBody,
    @Json(name = "unrealized_profit")
    public val unrealizedProfit: CurrencyAmountBody,
)
