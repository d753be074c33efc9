/*
 * Reads and writes MerchantResponse JSON objects with Moshi, where all four fields are optional
 * strings. One nullable string adapter, looked up at construction, serves every key in both
 * directions. fromJson fills locals by key index and builds the object after the closing brace.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantResponse>() {
    /**
     * Positions 0 to 3 map to id, name, logo_url and color in the when below.
     */
    private val jsonOptions: JsonReader.Options =
        JsonReader.Options.of("id", "name", "logo_url", "color")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): MerchantResponse {
        var id: String? = null
        var name: String? = null
        var logoUrl: String? = null
        var color: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                // A JSON null and a missing key both leave the field null, because no key here is
                // required.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> logoUrl = nullableStringAdapter.fromJson(reader)
                3 -> color = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantResponse(
            id = id,
            name = name,
            logoUrl = logoUrl,
            color = color
        )
    }

    override fun toJson(writer: JsonWriter, value_: MerchantResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("logo_url")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    /**
     * 38 is the built string's exact length: 21 plus 16 plus 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MerchantResponse").append(')')
    }
}
