/*
 * Maps CategorySpendingTargetResponse to a JSON object with keys id, category and amount, and back
 * again. fromJson collects values into nullable locals while scanning keys in any order, skips
 * unknown keys, and builds the result only after the object closes, so all three keys must be
 * present and non-null. toJson emits the keys in a fixed order through the same three delegate
 * adapters.
 */
package com.minolia.api.categoryspendingtargets.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategorySpendingTargetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategorySpendingTargetResponse>() {
    /**
     * Indices follow this order (id 0, category 1, amount 2) and must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "category", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * The Kotlin property is categoryId but the JSON key is category, so error messages below pass
     * both names, for example ("categoryId", "category").
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "categoryId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "amount")

    override fun fromJson(reader: JsonReader): CategorySpendingTargetResponse {
        var id: String? = null
        var categoryId: Int? = null
        var amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit null throws immediately through unexpectedNull, and a key that appears
            // twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> categoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categoryId", "category", reader)
                2 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as a whole, so a nested object or array under an
                    // unknown key is passed over entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here means its key never appeared, and missingProperty throws
        // rather than returning a partial object.
        return CategorySpendingTargetResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category",
                        reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CategorySpendingTargetResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("category")
        intAdapter.toJson(writer, value.categoryId)
        writer.name("amount")
        floatAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    /**
     * 52 equals 21 + 30 + 1, the length of the text built below.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CategorySpendingTargetResponse").append(')')
    }
}
