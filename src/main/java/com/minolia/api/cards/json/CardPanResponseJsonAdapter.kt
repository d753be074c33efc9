/*
 * Parses and writes CardPanResponse, three required strings handled by one shared String adapter.
 * fromJson fills one nullable local per key, in whatever order the input gives them. After
 * endObject it checks all three in the order pan, expiry, cvv2, and reports the first one that is
 * absent. toJson always writes the keys in that same fixed order.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardPanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardPanResponse>() {
    /**
     * Indexes 0, 1 and 2 here match the when branches in fromJson, so adding a key means adding a
     * branch with the next index.
     */
    val options: JsonReader.Options = JsonReader.Options.of("pan", "expiry", "cvv2")
    /**
     * Although it is labelled "pan", this one adapter reads and writes all three fields.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pan")
    override fun fromJson(reader: JsonReader): CardPanResponse {
        var pan: String? = null
        var expiry: String? = null
        var cvv2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan", reader)
                // For {"cvv2":"1","expiry":null} this line throws on expiry, before pan is ever
                // checked.
                1 -> expiry = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry", "expiry", reader)
                2 -> cvv2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvv2", "cvv2", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardPanResponse(
                pan = pan ?: throw Util.missingProperty("pan", "pan", reader),
                expiry = expiry ?: throw Util.missingProperty("expiry", "expiry", reader),
                cvv2 = cvv2 ?: throw Util.missingProperty("cvv2", "cvv2", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardPanResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)
        writer.name("expiry")
        stringAdapter.toJson(writer, value.expiry)
        writer.name("cvv2")
        stringAdapter.toJson(writer, value.cvv2)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CardPanResponse").append(')') }
}
