/*
 * Describes a quote request made of a source and a destination CurrencyRequest plus a PriceData
 * amount. equals compares all three through their own equals.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class QuoteRequestBody(
    @Json(name = "source") val sourceCurrency: CurrencyRequest,
    @Json(name = "destination") val destinationCurrency: CurrencyRequest,
    @Json(name = "amount") val quoteAmount: PriceData,
) {
    override fun equals(other: Any?): Boolean {
        return other is QuoteRequestBody &&
                sourceCurrency == other.sourceCurrency &&
                destinationCurrency == other.destinationCurrency &&
                quoteAmount == other.quoteAmount
    }
}
