/*
 * Converts TransactionAverageAmountAggregationResponse to and from a JSON object with the single
 * key amount__avg, using one nullable double adapter in both directions.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionAverageAmountAggregationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionAverageAmountAggregationResponse>() {
    private val jsonOptions: JsonReader.Options = JsonReader.Options.of("amount__avg")

    /**
     * The boxed Double lookup lets a JSON null come back as null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "averageAmount"
    )

    override fun fromJson(reader: JsonReader): TransactionAverageAmountAggregationResponse {
        // Stays null when amount__avg is absent or null, so an empty object {} yields
        // averageAmount null.
        var averageAmount: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                0 -> averageAmount = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key is discarded together with its whole value, even a nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionAverageAmountAggregationResponse(
            averageAmount = averageAmount
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TransactionAverageAmountAggregationResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("amount__avg")
        doubleAdapter.toJson(writer, value_.averageAmount)
        writer.endObject()
    }

    /**
     * 65 is 21 plus the 43-character class name plus 1.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("TransactionAverageAmountAggregationResponse")
            .append(')')
    }
}
