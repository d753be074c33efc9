/*
 * Maps UpdateBillStatusRequestBody to and from JSON with a single required "status" string.
 * fromJson keeps the "status" value, skips every other key, and builds the body only if a value
 * was found. toJson writes just that key.
 */
package com.minolia.api.bills.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateBillStatusRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBillStatusRequestBody>() {
    val options: JsonReader.Options = JsonReader.Options.of("status")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    override fun fromJson(reader: JsonReader): UpdateBillStatusRequestBody {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. If "status" appears more than once, the last value
                // wins.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateBillStatusRequestBody(
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateBillStatusRequestBody?) {
        if (value == null) {
            // Null input is refused here rather than written as JSON null; the message points
            // callers to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact length of the text: 21 for "GeneratedJsonAdapter(", 27 for the
     * class name and 1 for ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("UpdateBillStatusRequestBody").append(')') }
}
