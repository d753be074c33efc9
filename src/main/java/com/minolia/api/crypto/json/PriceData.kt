package com.minolia.api.crypto.json

import app.sdk.br5
import app.sdk.rq5

@br5(generateAdapter = true)
internal class PriceData(
    @rq5(name = "value") val value: String,
    @rq5(name = "asset_code") val assetCode: String,
    @rq5(name = "type") val type: String
) {
    /**
     * Equality compares the three strings as text, so the amounts "1.0" and "1.00" are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PriceData &&
                value == other.value &&
                assetCode == other.assetCode &&
                type == other.type
    }

    override fun toString(): String {
        return """
            value = $value, asset = $assetCode, type = $type
        """.trimIndent()
    }
}
