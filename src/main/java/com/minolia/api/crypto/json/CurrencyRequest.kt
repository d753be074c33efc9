package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

/**
 * The JSON "type" key maps to assetType, and both keys are required.
 */
@br5(generateAdapter = true)
data class CurrencyRequest(
    @rq5(name = "asset_code") val assetCode: String,
    @rq5(name = "type") val assetType: String,
)
