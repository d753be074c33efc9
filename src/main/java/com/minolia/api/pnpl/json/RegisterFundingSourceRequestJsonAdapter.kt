/*
 * Converts RegisterFundingSourceRequest to and from a JSON object with two required string keys;
 * reading skips unknown keys, rejects explicit nulls as they are read and reports absent keys once
 * the object ends.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterFundingSourceRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterFundingSourceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("funding_source_id",
        "transaction_token")

    /**
     * One String adapter serves both keys because both properties are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): RegisterFundingSourceRequest {
        var fundingSourceId: String? = null
        var transactionToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The local is named fundingSourceId, but errors name the Kotlin property id
                    // alongside the JSON key funding_source_id.
                    fundingSourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "funding_source_id", reader)
                }
                1 -> {
                    transactionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transactionToken", "transaction_token", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only after endObject, so an object lacking both keys reports
        // funding_source_id, since arguments are evaluated in order.
        return RegisterFundingSourceRequest(
            fundingSourceId ?: throw Util.missingProperty("id", "funding_source_id", reader),
            transactionToken ?: throw Util.missingProperty("transactionToken", "transaction_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterFundingSourceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funding_source_id")
        // The property id is written under funding_source_id, mirroring the read side.
        stringAdapter.toJson(writer, value_.id)
        writer.name("transaction_token")
        stringAdapter.toJson(writer, value_.transactionToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterFundingSourceRequest)"
}
