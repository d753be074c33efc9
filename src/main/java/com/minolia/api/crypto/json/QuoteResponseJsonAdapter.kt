package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

// JSON adapter for QuoteResponse: reads and writes "quote_id", "source" and "destination".
internal class QuoteResponseJsonAdapter(
    moshi: z87
) : vq5<QuoteResponse>() {
    private val options: bt5.a = bt5.a.a("quote_id", "source", "destination")
    private val stringAdapter: vq5<String> = moshi.c<String>(String::class.java,
        emptySet(), "id")
    /**
     * One PriceData adapter reads both "source" and "destination".
     */
    private val priceDataAdapter: vq5<PriceData> = moshi.c<PriceData>(PriceData::class.java,
        emptySet(), "sourcePriceData")

    override fun a(reader: bt5): QuoteResponse {
        var id: String? = null
        var sourcePriceData: PriceData? = null
        var destinationPriceData: PriceData? = null
        reader.p()
        while (reader.E()) {
            when (reader.b0(options)) {
                0 -> id = stringAdapter.a(reader) ?: throw Util.j("id", "quote_id", reader)
                1 -> sourcePriceData = priceDataAdapter.a(reader) ?: throw Util.j("sourcePriceData", "source", reader)
                2 -> destinationPriceData = priceDataAdapter.a(reader) ?: throw Util.j("destinationPriceData", "destination", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.y()
        // Building QuoteResponse runs its init, so source and destination are picked from the
        // "source" entry's type at this point.
        return QuoteResponse(
            id = id ?: throw Util.e("id", "quote_id", reader),
            sourcePriceData = sourcePriceData ?: throw Util.e("sourcePriceData", "source",
                    reader),
            destinationPriceData = destinationPriceData ?: throw Util.e("destinationPriceData",
                    "destination", reader)
        )
    }

    override fun d(writer: ku5, value_: QuoteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.p()
        writer.G("quote_id")
        stringAdapter.d(writer, value_.id)
        writer.G("source")
        // The raw entries are written, not the reordered source and destination, so writing keeps
        // the JSON layout that was read.
        priceDataAdapter.d(writer, value_.sourcePriceData)
        writer.G("destination")
        priceDataAdapter.d(writer, value_.destinationPriceData)
        writer.z()
    }

    /**
     * 35 = 21 for "GeneratedJsonAdapter(" + 13 for "QuoteResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("QuoteResponse").append(')')
    }
}
