/*
 * Maps BalanceResponse to and from a JSON object whose two keys both hold a CurrencyAmountBody, so
 * a single delegate adapter serves both. fromJson records each value as it appears and skips other
 * keys. After the object ends, it requires both values. toJson writes available_balance, then
 * current_balance.
 */
package com.minolia.api.accounts.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BalanceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available_balance",
        "current_balance")

    /**
     * "available" is the first property that uses this adapter; the same instance also handles
     * current.
     */
    private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
        moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "available")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BalanceResponse {
        var available: CurrencyAmountBody? = null
        var current: CurrencyAmountBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each balance is parsed in full by the delegate before the next key is read. A
                // JSON null is rejected here rather than at construction.
                0 -> available = currencyAmountBodyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("available", "available_balance", reader)
                1 -> current = currencyAmountBodyAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("current", "current_balance", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors give both the Kotlin name and the JSON key; for example, a missing
        // current_balance reports current and current_balance.
        return BalanceResponse(available = available ?:
            throw Util.missingProperty("available", "available_balance", reader), current =
            current ?: throw Util.missingProperty("current", "current_balance", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BalanceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available_balance")
        currencyAmountBodyAdapter.toJson(writer, value_.available)
        writer.name("current_balance")
        currencyAmountBodyAdapter.toJson(writer, value_.current)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the label length: 20 + 1 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("BalanceResponse").append(')')
    }
}
