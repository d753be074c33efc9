/*
 * Holds a string value with its asset code and type. Instances are compared and hashed by all
 * three fields.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class PriceData(
    @Json(name = "value") val value: String,
    @Json(name = "asset_code") val assetCode: String,
    @Json(name = "type") val type: String
) {
    override fun equals(other: Any?): Boolean {
        return other is PriceData &&
                value == other.value &&
                assetCode == other.assetCode &&
                type == other.type
    }

    /**
     * Combines the three hashes with multiplier 31, in the same order that equals compares the
     * fields, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + assetCode.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return """
            value = $value, asset = $assetCode, type = $type
        """.trimIndent()
    }
}
