/*
 * Reads and writes CardTokenResponse, a JSON object with two required string keys, "tokenId" and
 * "callbackUrl", handled by one shared String adapter. fromJson accepts the keys in either order
 * and drops any other key. After endObject it reports "tokenId" first if both are absent. toJson
 * writes "tokenId" and then "callbackUrl".
 */
package com.minolia.api.cards.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardTokenResponse>() {
    /**
     * Index 0 is "tokenId" and index 1 is "callbackUrl", matching the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("tokenId", "callbackUrl")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenId")
    override fun fromJson(reader: JsonReader): CardTokenResponse {
        var tokenId: String? = null
        var callbackUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tokenId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenId", "tokenId", reader)
                // For {"callbackUrl":"x","tokenId":"y"} this branch runs first, and both locals
                // are set before the loop ends.
                1 -> callbackUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callbackUrl",
                        "callbackUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardTokenResponse(
                tokenId = tokenId ?: throw Util.missingProperty("tokenId", "tokenId", reader),
                callbackUrl = callbackUrl ?: throw Util.missingProperty("callbackUrl", "callbackUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardTokenResponse?) {
        // A null value is refused instead of written as JSON null; callers that need null must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenId")
        stringAdapter.toJson(writer, value.tokenId)
        writer.name("callbackUrl")
        stringAdapter.toJson(writer, value.callbackUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CardTokenResponse").append(')') }
}
