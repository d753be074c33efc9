/*
 * Describes one featured ETF: identifying strings, a list of labelled weight breakdowns, a return
 * rate as a Float, and dates kept as raw strings. The JSON key "bundle_name" feeds the name
 * property. The nested entry type has its own JSON mapping, and Moshi uses it for each element
 * when a breakdowns array is decoded.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class FeaturedEtfResponse(
    @Json(name = "asset_code") assetCode: String,
    @Json(name = "bundle_name") name: String,
    @Json(name = "display_name") displayName: String,
    @Json(name = "symbol") symbol: String,
    @Json(name = "breakdowns") breakdowns: List<EtfBreakdownEntryResponse>,
    @Json(name = "return_rate") returnRate: Float,
    @Json(name = "inception_date") inceptionDate: String,
    @Json(name = "return_rate_date") returnRateDate: String
) {
    /**
     * Nothing here checks that the weights in one breakdowns list add up to any total.
     */
    @JsonClass(generateAdapter = true)
    public class EtfBreakdownEntryResponse(
        @Json(name = "label") label: String,
        @Json(name = "weight_percentage") weightPercentage: Float
    ) {
        public val label: String = label

        public val weightPercentage: Float = weightPercentage
    }

    public val assetCode: String = assetCode

    public val name: String = name

    public val displayName: String = displayName

    public val symbol: String = symbol

    public val breakdowns: List<EtfBreakdownEntryResponse> = breakdowns

    public val returnRate: Float = returnRate

    public val inceptionDate: String = inceptionDate

    public val returnRateDate: String = returnRateDate
}
