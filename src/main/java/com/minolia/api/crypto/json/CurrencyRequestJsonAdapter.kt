/*
 * Converts CurrencyRequest to and from a JSON object holding two strings. fromJson gathers each
 * field into a nullable local while walking the names, and builds the instance only after
 * endObject, so the order of keys in the input does not matter. toJson writes the keys in a fixed
 * order.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// JSON adapter for CurrencyRequest: reads and writes it as an object with "asset_code" and "type".
internal class CurrencyRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrencyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "type")
    /**
     * One string adapter serves both fields in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "assetCode")

    override fun fromJson(reader: JsonReader): CurrencyRequest {
        var assetCode: String? = null
        var assetType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. A repeated key overwrites the earlier
                // value, so the last one wins.
                0 -> assetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode", "asset_code", reader)
                1 -> assetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetType", "type", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is reported with missingProperty only now, after the whole
        // object has been read.
        return CurrencyRequest(
            assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
            assetType = assetType ?: throw Util.missingProperty("assetType", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrencyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_code")
        stringAdapter.toJson(writer, value_.assetCode)
        writer.name("type")
        stringAdapter.toJson(writer, value_.assetType)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CurrencyRequest").append(')')
    }
}
