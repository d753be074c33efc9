/*
 * Builds a quote request from two currency pairs and price data, sends it through the holder's
 * crypto API service and returns the API response. A buy sends the base currency first and the
 * quote currency second. Any other direction swaps the two, so the currencies are reversed in the
 * request. Each currency is sent as its asset code plus its asset type, serialized by
 * AssetTypeMapper.
 */
package app.sdk

import com.minolia.api.crypto.json.CurrencyRequest
import com.minolia.api.crypto.json.PriceData
import com.minolia.api.crypto.json.QuoteRequestBody
import com.minolia.api.crypto.json.QuoteResponse

/**
 * With this request you can request to get a quote for buy and sell operative
 */
internal suspend fun createQuoteFlow(
    side: QuoteDirection,
    baseCurrency: CurrencyPair,
    quoteCurrency: CurrencyPair,
    priceData: PriceData,
    holder: CryptoApiHolder
): ApiResponse<QuoteResponse> = when (side) {
    // In a buy, priceData is passed unchanged and only the order of the two CurrencyRequest values
    // differs from the other branch.
    QuoteDirection.BUY_FLOW -> holder.cryptoApiService.requestQuote(
        QuoteRequestBody(
            CurrencyRequest(
                baseCurrency.assetCode.code,
                AssetTypeMapper.serialize(baseCurrency.asset),
            ),
            CurrencyRequest(
                quoteCurrency.assetCode.code,
                AssetTypeMapper.serialize(quoteCurrency.asset),
            ),
            priceData
        )
    )

    else -> holder.cryptoApiService.requestQuote(
        QuoteRequestBody(
            CurrencyRequest(
                quoteCurrency.assetCode.code, //reversing values
                AssetTypeMapper.serialize(quoteCurrency.asset),
            ),
            CurrencyRequest(
                baseCurrency.assetCode.code, //reversing values
                AssetTypeMapper.serialize(baseCurrency.asset),
            ),
            priceData
        )
    )
}
