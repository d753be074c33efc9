/*
 * Reads and writes OrderResponse.Asset JSON, an object whose only recognized key is asset_code.
 * fromJson skips any other key, rejects asset_code set to null, and throws if the key never
 * appears. toJson rejects a null Asset and writes the one key.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderResponse_AssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderResponse.Asset>() {
    private val options: JsonReader.Options = JsonReader.Options.of("asset_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "assetCode")

    /**
     * 41 matches the length of the appended text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(OrderResponse.Asset)") }

    override fun fromJson(reader: JsonReader): OrderResponse.Asset {
        var assetCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is asset_code; -1 covers every other key, which is skipped along with its
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    assetCode = stringAdapter.fromJson(reader)
                    if (assetCode == null) throw Util.unexpectedNull("assetCode", "asset_code",
                        reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached only when asset_code was absent, because an explicit null has already thrown
        // inside the loop.
        if (assetCode == null) throw Util.missingProperty("assetCode", "asset_code", reader)
        return OrderResponse.Asset(
            assetCode = assetCode,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderResponse.Asset?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_code")
        stringAdapter.toJson(writer, value_.assetCode)
        writer.endObject()
    }
}
