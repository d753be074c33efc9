/*
 * Converts QuoteExecuteRequestBody to and from a JSON object of two strings. fromJson reads the
 * keys in any order into nullable locals and constructs the body only after endObject. It fails at
 * once on an explicit null, and at the end on an absent key. toJson writes quote_id, then account.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// JSON adapter for QuoteExecuteRequestBody: reads and writes "quote_id" and "account".
internal class QuoteExecuteRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuoteExecuteRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("quote_id", "account")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "quoteId")

    override fun fromJson(reader: JsonReader): QuoteExecuteRequestBody {
        var quoteId: String? = null
        var accountId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicated key overwrites the earlier value, so the last one wins.
                0 -> quoteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quoteId", "quote_id", reader)
                1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "account", reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    // The unmatched name is still pending after selectName, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, quote_id is the one reported, because the arguments are
        // evaluated in order.
        return QuoteExecuteRequestBody(
            quoteId = quoteId ?: throw Util.missingProperty("quoteId", "quote_id", reader),
            accountId = accountId ?: throw Util.missingProperty("accountId", "account", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuoteExecuteRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quote_id")
        stringAdapter.toJson(writer, value_.quoteId)
        writer.name("account")
        stringAdapter.toJson(writer, value_.accountId)
        writer.endObject()
    }

    /**
     * 45 equals 21 for the prefix, 23 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("QuoteExecuteRequestBody").append(')')
    }
}
