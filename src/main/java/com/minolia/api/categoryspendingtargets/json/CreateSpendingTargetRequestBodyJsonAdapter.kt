/*
 * Converts CreateSpendingTargetRequestBody to and from a JSON object with keys category, amount
 * and target_date. fromJson stores each recognised key into a nullable local, skips unknown keys,
 * and checks only after the object closes that amount and target_date were seen. Unlike the other
 * two keys, category may be absent or null. toJson writes all three keys in a fixed order.
 */
package com.minolia.api.categoryspendingtargets.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSpendingTargetRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateSpendingTargetRequestBody>() {
    /**
     * Indices follow this order (category 0, amount 1, target_date 2), matching the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "amount",
            "target_date")

    /**
     * This adapter is typed nullable, so a null category passes through in both directions without
     * an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "categoryId")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "amount")

    private val targetDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "targetDate")

    override fun fromJson(reader: JsonReader): CreateSpendingTargetRequestBody {
        var categoryId: String? = null
        var amount: Float? = null
        var targetDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so {"category":null} and a missing category both leave
                // categoryId null.
                0 -> categoryId = stringAdapter.fromJson(reader)
                // A null amount or target_date throws at once, naming both the Kotlin property and
                // the JSON key, for example ("targetDate", "target_date").
                1 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                2 -> targetDate = targetDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targetDate", "target_date", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only amount and targetDate must have been seen; categoryId is passed on as read.
        return CreateSpendingTargetRequestBody(
                categoryId = categoryId,
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                targetDate = targetDate ?: throw Util.missingProperty("targetDate", "target_date",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateSpendingTargetRequestBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The category name is written even when categoryId is null, and whether that null pair
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("category")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("amount")
        floatAdapter.toJson(writer, value.amount)
        writer.name("target_date")
        targetDateAdapter.toJson(writer, value.targetDate)
        writer.endObject()
    }

    /**
     * 53 equals 21 + 31 + 1, the length of GeneratedJsonAdapter(CreateSpendingTargetRequestBody).
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CreateSpendingTargetRequestBody").append(')')
    }
}
