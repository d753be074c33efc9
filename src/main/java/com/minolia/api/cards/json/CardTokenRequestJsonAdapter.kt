/*
 * Converts CardTokenRequest to and from JSON, mapping the property tokenType to the snake_case key
 * "token_type". Reading skips unknown keys and rejects a null value at once. It rejects a missing
 * key only after the whole object is read. Writing emits the single key.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardTokenRequest>() {
    /**
     * Matching is exact, so a camelCase "tokenType" key in the input is not selected; it falls
     * through to the skip branch and leaves the property missing.
     */
    val options: JsonReader.Options = JsonReader.Options.of("token_type")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenType")
    override fun fromJson(reader: JsonReader): CardTokenRequest {
        var tokenType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "token_type",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardTokenRequest(
                tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }

    /**
     * 38 is 21 + 16 + 1, the exact length of the result.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CardTokenRequest").append(')') }
}
