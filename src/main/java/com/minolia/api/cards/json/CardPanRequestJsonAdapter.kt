/*
 * Serializes CardPanRequest as a JSON object with one "tokenId" string and parses it back. Parsing
 * requires the key to be present and non-null, ignores any other keys, and lets a later duplicate
 * replace an earlier one.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardPanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CardPanRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("tokenId")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenId")
    override fun fromJson(reader: JsonReader): CardPanRequest {
        var tokenId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must come before
                    // skipValue or the reader would fall out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The body is built only after endObject, so the reader has consumed the whole object
        // before a missing "tokenId" is reported.
        return CardPanRequest(
                tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardPanRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value.tokenId)
        writer.endObject()
    }

    /**
     * 36 equals 21 + 14 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CardPanRequest").append(')') }
}
