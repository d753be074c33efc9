package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

// JSON adapter for MarketInfo: reads and writes the 24h price change fields.
internal class MarketInfoJsonAdapter(
    moshi: z87
) : vq5<MarketInfo>() {
    private val options: bt5.a = bt5.a.a("price_change_percentage_24h",
            "price_change_24h")
    /**
     * Both adapters use the primitive float and double classes, and `!!` cannot fail because Float
     * and Double both have one.
     */
    private val floatAdapter: vq5<Float> = moshi.c<Float>(Float::class.javaPrimitiveType!!,
            emptySet(), "priceChangePercentage")
    private val doubleAdapter: vq5<Double> = moshi.c<Double>(Double::class.javaPrimitiveType!!,
            emptySet(), "priceChange24h")

    override fun a(reader: bt5): MarketInfo {
        var priceChangePercentage: Float? = null
        var priceChange24h: Double? = null
        reader.p()
        while (reader.E()) {
            when (reader.b0(options)) {
                // Indexes 0 and 1 follow the order of options. A JSON null for either field throws
                // here instead of becoming zero.
                0 -> priceChangePercentage = floatAdapter.a(reader) ?: throw Util.j("priceChangePercentage", "price_change_percentage_24h", reader)
                1 -> priceChange24h = doubleAdapter.a(reader) ?: throw Util.j("priceChange24h", "price_change_24h", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.y()
        return MarketInfo(
            priceChangePercentage = priceChangePercentage ?: throw Util.e("priceChangePercentage", "price_change_percentage_24h", reader),
            priceChange24h = priceChange24h ?: throw Util.e("priceChange24h", "price_change_24h", reader)
        )
    }

    override fun d(writer: ku5, value_: MarketInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.p()
        writer.G("price_change_percentage_24h")
        floatAdapter.d(writer, value_.priceChangePercentage)
        writer.G("price_change_24h")
        doubleAdapter.d(writer, value_.priceChange24h)
        writer.z()
    }

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "MarketInfo" + 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MarketInfo").append(')')
    }
}
