/*
 * Writes FundAccountRequestBody as a JSON object with source_account, then amount, and reads such
 * an object back, using one string adapter for both values. Reading keeps the last value seen for
 * each key and skips unknown keys. It fails if either key is null or absent.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.internal.Util
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FundAccountRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FundAccountRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source_account", "amount")

    /**
     * Because amount goes through this string adapter too, toJson writes it as a JSON string
     * unchanged; for example, "12.50" stays "12.50", unrounded.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "account")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FundAccountRequestBody {
        var account: String? = null
        var amount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
                    "source_account", reader)
                1 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                    "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Kotlin property is account but the JSON key is source_account, and both names appear
        // in the errors thrown here.
        return FundAccountRequestBody(account = account ?:
            throw Util.missingProperty("account", "source_account", reader), amount = amount ?:
            throw Util.missingProperty("amount", "amount", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FundAccountRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    /**
     * Capacity 44 equals the label length: 20 + 1 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("FundAccountRequestBody").append(')')
    }
}
