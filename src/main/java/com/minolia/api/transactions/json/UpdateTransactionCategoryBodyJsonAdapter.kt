/*
 * Maps UpdateTransactionCategoryBody to a JSON object holding one integer under category, and back
 * again. fromJson keeps the number in a nullable local, so a missing key can be told apart from a
 * value that was read. Unknown keys are skipped.
 */
package com.minolia.api.transactions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTransactionCategoryBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateTransactionCategoryBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category")

    /**
     * Int::class.java is Kotlin's primitive int class, so Moshi supplies its int adapter.
     */
    private val categoryAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "categoryId")

    override fun toString(): String = "GeneratedJsonAdapter(${"UpdateTransactionCategoryBody"})"

    override fun fromJson(reader: JsonReader): UpdateTransactionCategoryBody {
        var category: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both this null branch and the missing-key check below name categoryId and
                // category in the error they throw.
                0 -> category = categoryAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("categoryId", "category", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateTransactionCategoryBody(
                categoryId = category ?: throw Util.missingProperty("categoryId", "category",
                reader))
    }

    /**
     * A null body is rejected; otherwise the writer gets only the category key.
     */
    override fun toJson(writer: JsonWriter, value: UpdateTransactionCategoryBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.categoryId)
        writer.endObject()
    }
}
