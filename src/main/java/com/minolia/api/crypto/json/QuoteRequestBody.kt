package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

@br5(generateAdapter = true)
internal class QuoteRequestBody(
    @rq5(name = "source") val sourceCurrency: CurrencyRequest,
    @rq5(name = "destination") val destinationCurrency: CurrencyRequest,
    @rq5(name = "amount") val quoteAmount: PriceData,
) {
    /**
     * Equality depends on CurrencyRequest and PriceData equality, and PriceData compares all three
     * of its strings.
     */
    override fun equals(other: Any?): Boolean {
        return other is QuoteRequestBody &&
                sourceCurrency == other.sourceCurrency &&
                destinationCurrency == other.destinationCurrency &&
                quoteAmount == other.quoteAmount
    }
}
