/*
 * Converts UpdateTransactionAsUntrackedRequestBody to and from a JSON object whose only recognised
 * key is bill_group__occurrence. fromJson holds the value in a local while scanning and drops any
 * other key with its value. It builds the body after endObject. toJson writes that single key.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTransactionAsUntrackedRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateTransactionAsUntrackedRequestBody>() {
    /**
     * selectName returns 0 for bill_group__occurrence and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bill_group__occurrence")

    private val occurrenceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "occurrence")

    override fun toString(): String =
            "GeneratedJsonAdapter(${"UpdateTransactionAsUntrackedRequestBody"})"

    override fun fromJson(reader: JsonReader): UpdateTransactionAsUntrackedRequestBody {
        var occurrence: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. An absent key is caught instead by the
                // missingProperty check when the body is built.
                0 -> occurrence = occurrenceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("occurrence", "bill_group__occurrence", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateTransactionAsUntrackedRequestBody(
                occurrence = occurrence ?: throw Util.missingProperty("occurrence",
                "bill_group__occurrence", reader))
    }

    /**
     * A null body throws instead of being written as null.
     */
    override fun toJson(writer: JsonWriter, value: UpdateTransactionAsUntrackedRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bill_group__occurrence")
        occurrenceAdapter.toJson(writer, value.occurrence)
        writer.endObject()
    }
}
