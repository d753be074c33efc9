/*
 * Reads and writes TransactionAmountByCategoryResponse JSON objects, in which all three fields are
 * required and non-null. Double, float and int adapters are looked up once at construction and
 * used in both directions. fromJson gathers values into nullable locals keyed by option index.
 * After endObject, any local that is still null becomes a missing-property error. toJson writes
 * amount_total, transaction_count and category in that order.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionAmountByCategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionAmountByCategoryResponse>() {
    /**
     * The JSON key for categoryId is category, so reading and writing both use that name, not the
     * property name.
     */
    private val jsonOptions: JsonReader.Options =
        JsonReader.Options.of("amount_total", "transaction_count", "category")

    /**
     * Looked up with the Kotlin primitive class, unlike the boxed lookups used for nullable
     * numbers in the other adapters.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.java,
        emptySet(),
        "amountTotal"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.java,
        emptySet(),
        "transactionCount"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "categoryId"
    )

    override fun fromJson(reader: JsonReader): TransactionAmountByCategoryResponse {
        // These locals are nullable only so that a key never seen can be detected after the loop.
        var amountValueNotNull: Double? = null
        var transactionCountValueNotNull: Float? = null
        var categoryIdValueNotNull: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                0 -> {
                    amountValueNotNull = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "amountTotal",
                            "amount_total",
                            reader
                        )
                }
                1 -> {
                    // A JSON null here fails with both the Kotlin name transactionCount and the
                    // JSON name transaction_count in the error.
                    transactionCountValueNotNull = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "transactionCount",
                            "transaction_count",
                            reader
                        )
                }
                2 -> {
                    categoryIdValueNotNull = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoryId", "category", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in this order, so the first absent one is reported; for
        // example, an object holding only category fails on amount_total.
        return TransactionAmountByCategoryResponse(
            amountTotal = amountValueNotNull
                ?: throw Util.missingProperty("amountTotal", "amount_total", reader),
            transactionCount = transactionCountValueNotNull
                ?: throw Util.missingProperty(
                    "transactionCount",
                    "transaction_count",
                    reader
                ),
            categoryId = categoryIdValueNotNull ?: throw Util.missingProperty(
                "categoryId",
                "category",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TransactionAmountByCategoryResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("amount_total")
        doubleAdapter.toJson(writer, value_.amountTotal)
        writer.name("transaction_count")
        floatAdapter.toJson(writer, value_.transactionCount)
        writer.name("category")
        intAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }

    /**
     * 57 equals 21 for the prefix, 35 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("TransactionAmountByCategoryResponse")
            .append(')')
    }
}
