package app.sdk

import com.minolia.api.crypto.json.CurrencyRequest
import com.minolia.api.crypto.json.PriceData
import com.minolia.api.crypto.json.QuoteRequestBody

/**
 * With this request you can request to get a quote for buy and sell operative
 */
private suspend fun createQuoteFlow(
    side: QuoteDirection,
    baseCurrency: CurrencyPair,
    quoteCurrency: CurrencyPair,
    priceData: PriceData,
    holder: CryptoApiHolder
): QuoteResponse = when (side) {
    // BUY sends the pair as given. Every other direction swaps it, so the request's base is
    // quoteCurrency and its quote is baseCurrency. priceData is passed unchanged in both branches.
    QuoteDirection.BUY_FLOW -> holder.cryptoApiService.requestQuote(
        requestBody = QuoteRequestBody(
            base = CurrencyRequest(
                coin = baseCurrency.asset.assetCode,
                blockchainNetwork = AssetTypeMapper.toAssetTypeName(baseCurrency.assetType),
            ),
            quote = CurrencyRequest(
                coin = quoteCurrency.asset.assetCode,
                blockchainNetwork = AssetTypeMapper.toAssetTypeName(quoteCurrency.assetType),
            ),
            priceData = priceData
        )
    )

    else -> holder.cryptoApiService.requestQuote(
        requestBody = QuoteRequestBody(
            base = CurrencyRequest(
                coin = quoteCurrency.asset.assetCode, //reversing values
                blockchainNetwork = AssetTypeMapper.toAssetTypeName(quoteCurrency.assetType),
            ),
            quote = CurrencyRequest(
                coin = baseCurrency.asset.assetCode, //reversing values
                blockchainNetwork = AssetTypeMapper.toAssetTypeName(baseCurrency.assetType),
            ),
            priceData = priceData
        )
    )
}
