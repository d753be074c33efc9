/*
 * Describes a trading jar as decoded from JSON: its identifiers and name, per-asset holdings, cash
 * balances, optional sustainability data, and the currency and region it trades in. Only
 * account_number and sustainability_info are nullable; both lists are non-null.
 */
package com.minolia.api.stocks.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TradingJarResponse(
    @Json(name = "id") val id: String,
    @Json(name = "account_id") val accountId: String,
    @Json(name = "name") val name: String,
    @Json(name = "account_number") val accountNumber: String?,
    @Json(name = "asset_holdings") val assetHoldings: List<AssetHolding>,
    @Json(name = "cash_assets") val cashAssets: List<CashAssets>,
    @Json(name = "sustainability_info") val sustainabilityInfo: InstrumentSustainabilityResponse?,
    @Json(name = "trading_currency") val tradingCurrency: String,
    @Json(name = "trading_region") val tradingRegion: String,
) {
    /**
     * One held asset, with monetary values as CurrencyAmountBody and quantities as Double, which
     * allows fractional values.
     */
    @JsonClass(generateAdapter = true)
    class AssetHolding(
        @Json(name = "asset_code") val assetCode: String,
        @Json(name = "market_value") val marketValue: CurrencyAmountBody,
        @Json(name = "avg_price") val avgPrice: CurrencyAmountBody,
        @Json(name = "current_qty") val currentQuantity: Double,
        @Json(name = "available_qty") val availableQuantity: Double,
    )

    /**
     * Four cash figures, all required and each a CurrencyAmountBody: buying power, cash available
     * for withdrawal, unsettled sale proceeds, and the amount blocked by orders.
     */
    @JsonClass(generateAdapter = true)
    class CashAssets(
        @Json(name = "buying_power") val buyingPower: CurrencyAmountBody,
        @Json(name = "cash_available_for_withdrawal") val cashAvailableForWithdrawal: CurrencyAmountBody,
        @Json(name = "unsettled_sale_proceeds_amount") val unsettledSaleProceedsAmount: CurrencyAmountBody,
        @Json(name = "blocked_by_orders_amount") val blockedByOrdersAmount: CurrencyAmountBody,
    )
}
