/*
 * Maps a JSON object with one required "id" string to PortfolioJarPortfolioResponse and back,
 * skipping any other keys while reading.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PortfolioJarPortfolioResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioJarPortfolioResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A JSON null id fails inside the loop; an empty object {} reaches the final check and throws
     * missingProperty.
     */
    public override fun fromJson(reader: JsonReader): PortfolioJarPortfolioResponse {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioJarPortfolioResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    /**
     * Writes only {"id": ...}; keys skipped on reading are not kept, so a round trip drops them.
     */
    public override fun toJson(writer: JsonWriter, `value_`: PortfolioJarPortfolioResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, `value_`.id)
        writer.endObject()
    }

    /**
     * 51 is the length of GeneratedJsonAdapter(PortfolioJarPortfolioResponse): 21 + 29 + 1.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("PortfolioJarPortfolioResponse").append(')') }
}
