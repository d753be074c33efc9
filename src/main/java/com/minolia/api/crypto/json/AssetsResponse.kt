package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

/**
 * All nine fields are required; precision is a primitive Int, so it needs its own adapter.
 */
@br5(generateAdapter = true)
data class AssetsResponse(
    @rq5(name = "asset_code") val assetCode: String,
    @rq5(name = "name") val name: String,
    @rq5(name = "icon") val icon: String,
    @rq5(name = "description") val description: String,
    @rq5(name = "precision") val precision: Int,
    @rq5(name = "symbol") val symbol: String,
    @rq5(name = "symbol_position") val symbolPosition: String,
    @rq5(name = "index_rate") val indexPrice: PriceData,
    @rq5(name = "market_info") val marketInfo: MarketInfo,
)
