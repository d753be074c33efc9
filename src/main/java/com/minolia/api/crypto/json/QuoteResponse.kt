package com.minolia.api.crypto.json

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class QuoteResponse(
    @Json(name = "quote_id") val id: String,
    @Json(name = "source") val sourcePriceData: PriceData,
    @Json(name = "destination") val destinationPriceData: PriceData
) {
    /**
     * These are set in init from the type of the "source" entry, so they can differ from the
     * constructor arguments.
     */
    val source : PriceData
    val destination : PriceData

    /**
     * With source type "crypto", source becomes the destination entry and destination becomes the
     * source entry. The match is exact and case-sensitive.
     */
    init {
        // The order of the two entries is decided by the type of the "source" entry:
        // "currency" keeps it, "crypto" swaps it, any other type keeps it too.
        val type = when (sourcePriceData.type) {
            "currency" -> {
                source = sourcePriceData
                destinationPriceData
            }
            "crypto" -> {
                source = destinationPriceData
                sourcePriceData
            }
            else -> {
                source = sourcePriceData
                destinationPriceData
            }
        }
        destination = type
    }

    override fun toString(): String {
        return """
            id = $id, source = $source, destination = $destination
        """.trimIndent()
    }

}
