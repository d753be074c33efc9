/*
 * Converts QuoteResponse to and from a JSON object holding a quote id and two PriceData objects.
 * fromJson reads keys in any order into nullable locals and calls the constructor after endObject.
 * As a result, the init block runs on every decoded response, and it may swap source and
 * destination depending on the source entry's type. toJson writes the sourcePriceData and
 * destinationPriceData properties, not the reordered source and destination, so the entries are
 * written back as they were read.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// JSON adapter for QuoteResponse: reads and writes "quote_id", "source" and "destination".
internal class QuoteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("quote_id", "source", "destination")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")
    /**
     * One PriceData adapter decodes both nested entries.
     */
    private val priceDataAdapter: JsonAdapter<PriceData> = moshi.adapter<PriceData>(PriceData::class.java,
        emptySet(), "sourcePriceData")

    override fun fromJson(reader: JsonReader): QuoteResponse {
        var id: String? = null
        var sourcePriceData: PriceData? = null
        var destinationPriceData: PriceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "quote_id", reader)
                // A null entry fails here. A repeated key keeps the last object.
                1 -> sourcePriceData = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcePriceData", "source", reader)
                2 -> destinationPriceData = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationPriceData", "destination", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in the order quote_id, source, destination.
        return QuoteResponse(
            id = id ?: throw Util.missingProperty("id", "quote_id", reader),
            sourcePriceData = sourcePriceData ?: throw Util.missingProperty("sourcePriceData", "source",
                    reader),
            destinationPriceData = destinationPriceData ?: throw Util.missingProperty("destinationPriceData",
                    "destination", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuoteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quote_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("source")
        priceDataAdapter.toJson(writer, value_.sourcePriceData)
        writer.name("destination")
        priceDataAdapter.toJson(writer, value_.destinationPriceData)
        writer.endObject()
    }

    /**
     * 35 is 21 + 13 + 1, the exact length of the string.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuoteResponse").append(')')
    }
}
