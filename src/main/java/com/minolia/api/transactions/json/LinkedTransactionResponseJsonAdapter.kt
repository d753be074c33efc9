/*
 * Converts LinkedTransactionResponse to and from JSON objects with Moshi. The constructor looks up
 * a string adapter and a nullable double adapter once, and both directions reuse them on every
 * call. fromJson matches keys against jsonOptions by index and keeps values in locals. It builds
 * the object only after the closing brace, so key order in the input does not matter. toJson
 * writes the four keys in a fixed order.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkedTransactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkedTransactionResponse>() {
    /**
     * Index order here must match the when branches in fromJson: 0 type, 1 amount, 2
     * rounded_total, 3 transaction_id.
     */
    private val jsonOptions: JsonReader.Options =
        JsonReader.Options.of("type", "amount", "rounded_total", "transaction_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Looked up by the boxed Double class so the value may be null; amount and rounded_total both
     * use it.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "amount"
    )

    override fun fromJson(reader: JsonReader): LinkedTransactionResponse {
        var type: String? = null
        var amount: Double? = null
        var roundedTotalAmount: Double? = null
        var transactionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                // An explicit JSON null is rejected here, while an absent key is caught after the
                // loop; a repeated key keeps its last value.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> amount = doubleAdapter.fromJson(reader)
                2 -> roundedTotalAmount = doubleAdapter.fromJson(reader)
                3 -> transactionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transactionId", "transaction_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkedTransactionResponse(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            amount = amount,
            roundedTotalAmount = roundedTotalAmount,
            transactionId = transactionId
                ?: throw Util.missingProperty(
                    "transactionId",
                    "transaction_id",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkedTransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("rounded_total")
        doubleAdapter.toJson(writer, value_.roundedTotalAmount)
        writer.name("transaction_id")
        stringAdapter.toJson(writer, value_.transactionId)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("LinkedTransactionResponse").append(')')
    }
}
