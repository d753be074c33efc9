/*
 * Maps ExchangeInfoResponse to and from a JSON object with four required snake_case keys, such as
 * "exchange_code", while the Kotlin properties are camelCase. fromJson reads the keys in any
 * order, skips unknown ones and builds the object only after the closing brace. toJson writes the
 * four keys back in a fixed order under their snake_case names. Every field passes through the one
 * shared string adapter.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ExchangeInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeInfoResponse>() {
    /**
     * Position in this list is the index selectName returns, so "next_closing_datetime" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "exchange_code",
            "next_opening_datetime", "next_closing_datetime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    public override fun fromJson(reader: JsonReader): ExchangeInfoResponse {
        var id: String? = null
        var exchangeCode: String? = null
        var nextOpeningDateTime: String? = null
        var nextClosingDateTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // The two names passed are the Kotlin property and the JSON key, and the exception
                // message reports both.
                1 -> exchangeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "exchangeCode", "exchange_code", reader)
                2 -> nextOpeningDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nextOpeningDateTime", "next_opening_datetime", reader)
                3 -> nextClosingDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nextClosingDateTime", "next_closing_datetime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example:
        // {"id":"7","exchange_code":"X","next_opening_datetime":"a","next_closing_datetime":"b","tz":"c"}
        // drops "tz" and fills all four fields; without "next_closing_datetime", missingProperty
        // throws.
        return ExchangeInfoResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                exchangeCode = exchangeCode ?: throw Util.missingProperty("exchangeCode", "exchange_code",
                    reader),
                nextOpeningDateTime = nextOpeningDateTime ?: throw Util.missingProperty("nextOpeningDateTime",
                    "next_opening_datetime", reader), nextClosingDateTime = nextClosingDateTime ?:
                        throw Util.missingProperty("nextClosingDateTime", "next_closing_datetime", reader)
        )
    }

    /**
     * A null value_ is rejected with NullPointerException; wrap the adapter with nullSafe() to
     * write null.
     */
    public override fun toJson(writer: JsonWriter, value_: ExchangeInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("exchange_code")
        stringAdapter.toJson(writer, value_.exchangeCode)
        writer.name("next_opening_datetime")
        stringAdapter.toJson(writer, value_.nextOpeningDateTime)
        writer.name("next_closing_datetime")
        stringAdapter.toJson(writer, value_.nextClosingDateTime)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ExchangeInfoResponse)"
}
