/*
 * Reads and writes UpdateTransactionAsBillRequestBody as a JSON object with the keys
 * bill_group__occurrence and bill_group__status, both required and non-null. fromJson gathers each
 * key into a local while scanning, skips unknown keys, and builds the body only after the object
 * closes. toJson writes both keys in a fixed order.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTransactionAsBillRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateTransactionAsBillRequestBody>() {
    /**
     * The index order here drives the when branches below: 0 is occurrence and 1 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bill_group__occurrence",
            "bill_group__status")

    /**
     * This one String adapter serves both fields, for reading and for writing.
     */
    private val occurrenceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "occurrence")

    override fun toString(): String =
            "GeneratedJsonAdapter(${"UpdateTransactionAsBillRequestBody"})"

    override fun fromJson(reader: JsonReader): UpdateTransactionAsBillRequestBody {
        var occurrence: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws at once. A key that never appears throws after
                // the object closes, so {"bill_group__occurrence":"x"} fails on the missing
                // status.
                0 -> occurrence = occurrenceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("occurrence", "bill_group__occurrence", reader)
                1 -> status = occurrenceAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "bill_group__status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateTransactionAsBillRequestBody(
                occurrence = occurrence ?: throw Util.missingProperty("occurrence",
                "bill_group__occurrence", reader),
                status = status ?: throw Util.missingProperty("status", "bill_group__status",
                reader))
    }

    /**
     * A null body throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UpdateTransactionAsBillRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bill_group__occurrence")
        occurrenceAdapter.toJson(writer, value.occurrence)
        writer.name("bill_group__status")
        occurrenceAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
