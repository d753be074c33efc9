/*
 * Reads and writes TransactionExtensionResponse JSON objects. id and status are required strings
 * and share one string adapter, while category is an optional integer mapped to categoryId.
 * fromJson collects fields by option index and checks the required ones only after the closing
 * brace. toJson writes id, category and status in that order.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionExtensionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TransactionExtensionResponse>() {
    private val jsonOptions: JsonReader.Options = JsonReader.Options.of("id", "category", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * The boxed Int lookup lets a null or missing category stay null rather than failing.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "categoryId"
    )

    override fun fromJson(reader: JsonReader): TransactionExtensionResponse {
        var id: String? = null
        var categoryId: Int? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                // id and status reject an explicit null at once; a missing key is only detected
                // after the object has been fully read.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> categoryId = intAdapter.fromJson(reader)
                2 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both id and status are missing, the error names id because it is checked first.
        return TransactionExtensionResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            categoryId = categoryId,
            status = status
                ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TransactionExtensionResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("category")
        intAdapter.toJson(writer, value_.categoryId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 50 = 21 prefix characters + 28 for the class name + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("TransactionExtensionResponse")
            .append(')')
    }
}
