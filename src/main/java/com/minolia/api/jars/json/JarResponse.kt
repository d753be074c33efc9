/*
 * Model for one jar in a jars listing, combining identity, balances in several forms, optional
 * portfolio details, routing and account numbers, timestamps kept as strings and an optional list
 * of goals.
 */
package com.minolia.api.jars.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.crypto.json.PriceData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, name, type and order are non-null, and every other property is nullable, so code using
 * a jar must handle missing balances, portfolio data and goals.
 */
@JsonClass(generateAdapter = true)
data class JarResponse(
        @Json(name = "id") val id: String,
        @Json(name = "account_id") val accountId: String?,
        @Json(name = "name") val name: String,
        @Json(name = "type") val type: String,
        @Json(name = "balance") val balance: CurrencyAmountBody?,
        @Json(name = "crypto_balance") val cryptoBalance: PriceData?,
        @Json(name = "total_invested") val totalInvested: PriceData?,
        @Json(name = "cost_basis") val costBasis: PriceData?,
        @Json(name = "portfolio_balances") val portfolioBalances: PortfolioJarBalanceResponse?,
        @Json(name = "portfolio") val portfolio: PortfolioJarPortfolioResponse?,
        @Json(name = "image_prefix") val imagePrefix: String?,
        @Json(name = "order") val order: Int,
        @Json(name = "routing_number") val routingNumber: String?,
        @Json(name = "account_number") val accountNumber: String?,
        @Json(name = "created_datetime") val createDateTime: String?,
        @Json(name = "modified_datetime") val modifiedDateTime: String?,
        @Json(name = "goals") val goals: List<JarGoalResponse>?
)
