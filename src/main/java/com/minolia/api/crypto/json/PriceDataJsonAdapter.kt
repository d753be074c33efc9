package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

// JSON adapter for PriceData: reads and writes "value", "asset_code" and "type".
internal class PriceDataJsonAdapter(
    moshi: z87
) : vq5<PriceData>() {
    /**
     * Branch indexes 0, 1 and 2 follow this order.
     */
    private val options: bt5.a = bt5.a.a("value", "asset_code", "type")
    private val stringAdapter: vq5<String> = moshi.c<String>(String::class.java,
            emptySet(), "value")

    override fun a(reader: bt5): PriceData {
        var value__: String? = null
        var assetCode: String? = null
        var type: String? = null
        reader.p()
        while (reader.E()) {
            when (reader.b0(options)) {
                // All three fields are required strings. A JSON null throws here, and a name that
                // never appears throws when the object is built.
                0 -> value__ = stringAdapter.a(reader) ?: throw Util.j("value__", "value", reader)
                1 -> assetCode = stringAdapter.a(reader) ?: throw Util.j("assetCode", "asset_code", reader)
                2 -> type = stringAdapter.a(reader) ?: throw Util.j("type", "type", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.y()
        return PriceData(
            value = value__ ?: throw Util.e("value__", "value", reader),
            assetCode = assetCode ?: throw Util.e("assetCode", "asset_code", reader),
            type = type ?: throw Util.e("type", "type", reader)
        )
    }

    /**
     * A null PriceData throws instead of being written as a JSON null.
     */
    override fun d(writer: ku5, value_: PriceData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.p()
        writer.G("value")
        stringAdapter.d(writer, value_.value)
        writer.G("asset_code")
        stringAdapter.d(writer, value_.assetCode)
        writer.G("type")
        stringAdapter.d(writer, value_.type)
        writer.z()
    }

    /**
     * 31 = 21 for "GeneratedJsonAdapter(" + 9 for "PriceData" + 1 for ")".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PriceData").append(')')
    }
}
