/*
 * Converts PriceData to and from a JSON object of three strings, all handled by one shared string
 * adapter. fromJson accepts the keys in any order, holds each in a nullable local and builds the
 * object after endObject. toJson writes value, asset_code and type in that order.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// JSON adapter for PriceData: reads and writes "value", "asset_code" and "type".
internal class PriceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PriceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "asset_code", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "value")

    override fun fromJson(reader: JsonReader): PriceData {
        var value__: String? = null
        var assetCode: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Explicit nulls fail here. A repeated key overwrites the earlier value, so the
                // last occurrence wins.
                0 -> value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> assetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode", "asset_code", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so skipName must
                    // run before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported in argument order, so the first missing key among value,
        // asset_code and type is the one named.
        return PriceData(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader),
            assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PriceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("asset_code")
        stringAdapter.toJson(writer, value_.assetCode)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 31 is the exact length: 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PriceData").append(')')
    }
}
