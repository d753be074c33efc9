/*
 * Maps a JSON object with a single required "name" string to UpdateJarNameRequestBody and back.
 * Other keys are skipped while reading and never written.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateJarNameRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateJarNameRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Example: {"name":"Rent","x":1} yields name Rent after x is skipped; {"name":null} throws
     * unexpectedNull, and {} throws missingProperty.
     */
    public override fun fromJson(reader: JsonReader): UpdateJarNameRequestBody {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateJarNameRequestBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    /**
     * Rejects a null body outright rather than writing JSON null; the output is always one object
     * with one name key.
     */
    public override fun toJson(writer: JsonWriter, `value_`: UpdateJarNameRequestBody?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, `value_`.name)
        writer.endObject()
    }

    /**
     * 46 is the length of GeneratedJsonAdapter(UpdateJarNameRequestBody): 21 + 24 + 1.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("UpdateJarNameRequestBody").append(')') }
}
