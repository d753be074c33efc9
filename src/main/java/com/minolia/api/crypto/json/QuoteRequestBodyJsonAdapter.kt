/*
 * Converts QuoteRequestBody to and from a JSON object whose three values are themselves objects.
 * Each nested value goes to the CurrencyRequest or PriceData adapter obtained from Moshi, which
 * consumes the whole sub-object before this loop reads the next name. fromJson accepts keys in any
 * order and builds the body after endObject. toJson writes source, destination and amount in that
 * order.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// JSON adapter for QuoteRequestBody: reads and writes "source", "destination" and "amount".
internal class QuoteRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source", "destination", "amount")
    /**
     * One CurrencyRequest adapter serves both source and destination.
     */
    private val currencyAdapter: JsonAdapter<CurrencyRequest> = moshi.adapter<CurrencyRequest>(CurrencyRequest::class.java,
        emptySet(), "sourceCurrency")
    private val priceDataAdapter: JsonAdapter<PriceData> = moshi.adapter<PriceData>(PriceData::class.java,
        emptySet(), "quoteAmount")

    override fun fromJson(reader: JsonReader): QuoteRequestBody {
        var sourceCurrency: CurrencyRequest? = null
        var destinationCurrency: CurrencyRequest? = null
        var quoteAmount: PriceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null nested object fails here. Errors inside a nested object are raised by the
                // nested adapter.
                0 -> sourceCurrency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceCurrency", "source", reader)
                1 -> destinationCurrency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationCurrency", "destination", reader)
                2 -> quoteAmount = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteAmount", "amount", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    // An unknown key may hold a whole object or array, and skipValue discards the
                    // complete nested value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order source, destination, amount, so the first absent
        // one is the one named.
        return QuoteRequestBody(
            sourceCurrency = sourceCurrency ?: throw Util.missingProperty("sourceCurrency", "source", reader),
            destinationCurrency = destinationCurrency ?: throw Util.missingProperty("destinationCurrency", "destination", reader),
            quoteAmount = quoteAmount ?: throw Util.missingProperty("quoteAmount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuoteRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        currencyAdapter.toJson(writer, value_.sourceCurrency)
        writer.name("destination")
        currencyAdapter.toJson(writer, value_.destinationCurrency)
        writer.name("amount")
        priceDataAdapter.toJson(writer, value_.quoteAmount)
        writer.endObject()
    }

    /**
     * 38 is 21 + 16 + 1, the exact length of the string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QuoteRequestBody").append(')')
    }
}
