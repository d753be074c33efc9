/*
 * Moshi request body for a currency-pair quote: two asset codes, an amount and optional trading
 * flags.
 */
package com.minolia.api.transfer.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForexQuoteRequestBody(
    @Json(name = "source") val source: Currency,
    @Json(name = "destination") val destination: Currency,
    @Json(name = "amount") val amount: CurrencyAmountBody,
    @Json(name = "other_params") val otherParams: OtherParams,
) {

    @JsonClass(generateAdapter = true)
    class Currency(
        @Json(name = "asset_code") val assetCode: String,
        @Json(name = "type") val type: String = "currency",
    )

    @JsonClass(generateAdapter = true)
    class OtherParams(
        @Json(name = "is_trading_funding") val isTradingFunding: Boolean?,
        @Json(name = "is_trading_instant_funding") val isTradingInstantFunding: Boolean?,
    )
}
