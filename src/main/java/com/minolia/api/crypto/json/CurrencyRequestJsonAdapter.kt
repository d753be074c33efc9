package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87

// JSON adapter for CurrencyRequest: reads and writes it as an object with "asset_code" and "type".
internal class CurrencyRequestJsonAdapter(
    moshi: z87
) : vq5<CurrencyRequest>() {
    /**
     * The index for a name is its position here, so 0 is "asset_code" and 1 is "type" in the
     * branches below.
     */
    private val options: bt5.a = bt5.a.a("asset_code", "type")
    private val stringAdapter: vq5<String> = moshi.c<String>(String::class.java,
            emptySet(), "assetCode")

    override fun a(reader: bt5): CurrencyRequest {
        var assetCode: String? = null
        var assetType: String? = null
        reader.p()
        while (reader.E()) {
            when (reader.b0(options)) {
                // A name with a JSON null fails here, and a name that never appears fails only
                // after the loop. A repeated name keeps its last value.
                0 -> assetCode = stringAdapter.a(reader) ?: throw Util.j("assetCode", "asset_code", reader)
                1 -> assetType = stringAdapter.a(reader) ?: throw Util.j("assetType", "type", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.c0()
                    reader.d0()
                }
            }
        }
        reader.y()
        return CurrencyRequest(
            assetCode = assetCode ?: throw Util.e("assetCode", "asset_code", reader),
            assetType = assetType ?: throw Util.e("assetType", "type", reader)
        )
    }

    override fun d(writer: ku5, value_: CurrencyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.p()
        writer.G("asset_code")
        stringAdapter.d(writer, value_.assetCode)
        writer.G("type")
        stringAdapter.d(writer, value_.assetType)
        writer.z()
    }

    /**
     * Capacity 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the class name and 1
     * for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CurrencyRequest").append(')')
    }
}
