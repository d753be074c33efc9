package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

// JSON adapter for QuoteRequestBody: reads and writes "source", "destination" and "amount".
internal class QuoteRequestBodyJsonAdapter(
    moshi: z87
) : vq5<QuoteRequestBody>() {
    private val options: bt5.a = bt5.a.a("source", "destination", "amount")
    /**
     * One CurrencyRequest adapter serves both "source" and "destination".
     */
    private val currencyAdapter: vq5<CurrencyRequest> = moshi.c<CurrencyRequest>(CurrencyRequest::class.java,
        emptySet(), "sourceCurrency")
    private val priceDataAdapter: vq5<PriceData> = moshi.c<PriceData>(PriceData::class.java,
        emptySet(), "quoteAmount")

    override fun a(reader: bt5): QuoteRequestBody {
        var sourceCurrency: CurrencyRequest? = null
        var destinationCurrency: CurrencyRequest? = null
        var quoteAmount: PriceData? = null
        reader.p()
        while (reader.E()) {
            when (reader.b0(options)) {
                // A nested object that reads as null throws here, and a missing key throws after
                // the object ends. If "source" appears twice, the last one wins.
                0 -> sourceCurrency = currencyAdapter.a(reader) ?: throw Util.j("sourceCurrency", "source", reader)
                1 -> destinationCurrency = currencyAdapter.a(reader) ?: throw Util.j("destinationCurrency", "destination", reader)
                2 -> quoteAmount = priceDataAdapter.a(reader) ?: throw Util.j("quoteAmount", "amount", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.y()
        return QuoteRequestBody(
            sourceCurrency = sourceCurrency ?: throw Util.e("sourceCurrency", "source", reader),
            destinationCurrency = destinationCurrency ?: throw Util.e("destinationCurrency", "destination", reader),
            quoteAmount = quoteAmount ?: throw Util.e("quoteAmount", "amount", reader)
        )
    }

    /**
     * Fields are always written as source, destination, amount, whatever order they were read in.
     */
    override fun d(writer: ku5, value_: QuoteRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.p()
        writer.G("source")
        currencyAdapter.d(writer, value_.sourceCurrency)
        writer.G("destination")
        currencyAdapter.d(writer, value_.destinationCurrency)
        writer.G("amount")
        priceDataAdapter.d(writer, value_.quoteAmount)
        writer.z()
    }

    /**
     * 38 = 21 for "GeneratedJsonAdapter(" + 16 for "QuoteRequestBody" + 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("QuoteRequestBody").append(')')
    }
}
