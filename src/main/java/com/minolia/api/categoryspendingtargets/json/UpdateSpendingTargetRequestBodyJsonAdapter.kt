/*
 * Converts UpdateSpendingTargetRequestBody to and from a JSON object with keys id, category and
 * amount. fromJson reads the keys in any order into nullable locals, skips unknown keys, and after
 * endObject requires that id and amount were seen, while category may be null or absent. toJson
 * writes the three keys in a fixed order, using separate adapters for the required and the
 * optional string.
 */
package com.minolia.api.categoryspendingtargets.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSpendingTargetRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateSpendingTargetRequestBody>() {
    /**
     * Indices follow this order (id 0, category 1, amount 2) and must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "category", "amount")

    /**
     * Both string adapters come from the same lookup; only the declared type differs, and the
     * non-null rule for id is enforced by the throw in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "spendingTargetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "categoryId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "amount")

    override fun fromJson(reader: JsonReader): UpdateSpendingTargetRequestBody {
        var spendingTargetId: String? = null
        var categoryId: String? = null
        var amount: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Kotlin name spendingTargetId maps to JSON key id, so a null id reports both
                // ("spendingTargetId", "id").
                0 -> spendingTargetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "spendingTargetId", "id", reader)
                // A null or absent category simply leaves categoryId null.
                1 -> categoryId = nullableStringAdapter.fromJson(reader)
                2 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value consumes the whole subtree, so unknown nested data does
                    // not disturb later keys.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, so the build fails here for id
        // or amount but not for category.
        return UpdateSpendingTargetRequestBody(
                spendingTargetId = spendingTargetId ?: throw
                Util.missingProperty("spendingTargetId", "id", reader),
                categoryId = categoryId,
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UpdateSpendingTargetRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.spendingTargetId)
        writer.name("category")
        // The category name is written even when its value is null, and the writer's
        // serializeNulls setting decides whether that pair is kept.
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("amount")
        floatAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    /**
     * 53 equals 21 + 31 + 1, the length of GeneratedJsonAdapter(UpdateSpendingTargetRequestBody).
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("UpdateSpendingTargetRequestBody").append(')')
    }
}
