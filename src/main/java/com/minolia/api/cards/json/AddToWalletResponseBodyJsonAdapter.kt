/*
 * Reads and writes AddToWalletResponseBody, whose opc property travels under the JSON key "iidd".
 * Errors name the property first and the key second, so a bad payload is reported as opc at
 * "iidd". Unknown keys are skipped on read, and only "iidd" is written.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddToWalletResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddToWalletResponseBody>() {
    /**
     * Matching uses the JSON key, not the property name, so an object that has "opc" instead of
     * "iidd" ends in a missing-property error.
     */
    val options: JsonReader.Options = JsonReader.Options.of("iidd")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "opc")
    override fun fromJson(reader: JsonReader): AddToWalletResponseBody {
        var opc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "iidd"; a JSON null there throws before the rest of the object is
                // read.
                0 -> opc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opc", "iidd", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddToWalletResponseBody(
                opc = opc ?: throw Util.missingProperty("opc", "iidd", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddToWalletResponseBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iidd")
        stringAdapter.toJson(writer, value.opc)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AddToWalletResponseBody").append(')') }
}
