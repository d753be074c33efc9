/*
 * Converts MarketInfo to and from a JSON object with two numeric fields, read through the
 * primitive float and double adapters. fromJson walks the names in any order, keeps each value in
 * a nullable local and builds the result after endObject. toJson writes the two keys in a fixed
 * order. The adapters and the options table are created once and reused by every call.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// JSON adapter for MarketInfo: reads and writes the 24h price change fields.
internal class MarketInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price_change_percentage_24h",
            "price_change_24h")
    /**
     * The percentage is held as a Float, so a JSON number is narrowed to about seven significant
     * digits: 1.23456789 reads back as 1.2345679.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType!!,
            emptySet(), "priceChangePercentage")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!,
            emptySet(), "priceChange24h")

    override fun fromJson(reader: JsonReader): MarketInfo {
        var priceChangePercentage: Float? = null
        var priceChange24h: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails immediately. A duplicated key keeps its last
                // value.
                0 -> priceChangePercentage = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceChangePercentage", "price_change_percentage_24h", reader)
                1 -> priceChange24h = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceChange24h", "price_change_24h", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the object has been fully consumed.
        return MarketInfo(
            priceChangePercentage = priceChangePercentage ?: throw Util.missingProperty("priceChangePercentage", "price_change_percentage_24h", reader),
            priceChange24h = priceChange24h ?: throw Util.missingProperty("priceChange24h", "price_change_24h", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price_change_percentage_24h")
        floatAdapter.toJson(writer, value_.priceChangePercentage)
        writer.name("price_change_24h")
        doubleAdapter.toJson(writer, value_.priceChange24h)
        writer.endObject()
    }

    /**
     * 32 is the exact length: 21 for the prefix, 10 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MarketInfo").append(')')
    }
}
