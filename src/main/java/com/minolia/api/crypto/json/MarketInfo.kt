package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

/**
 * The percentage is a Float, so it keeps fewer digits than the Double change.
 */
@br5(generateAdapter = true)
internal class MarketInfo(
    @rq5(name = "price_change_percentage_24h")
    val priceChangePercentage: Float,
    @rq5(name = "price_change_24h")
    val priceChange24h: Double,
)
