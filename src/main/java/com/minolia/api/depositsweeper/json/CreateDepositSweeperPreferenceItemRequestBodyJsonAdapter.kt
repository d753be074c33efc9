/*
 * Converts CreateDepositSweeperPreferenceItemRequestBody to and from JSON with Moshi. All five
 * fields are required. fromJson rejects a JSON null as soon as it is read, and rejects a missing
 * key after the object closes. toJson writes all five keys in a fixed order. The three adapters
 * are fetched once at construction, and one String adapter serves the percentage, destination
 * account and income group.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CreateDepositSweeperPreferenceItemRequestBody].
 */
public class CreateDepositSweeperPreferenceItemRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateDepositSweeperPreferenceItemRequestBody>() {
    /**
     * 67 = 21 characters of fixed prefix + 45 of the class name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("CreateDepositSweeperPreferenceItemRequestBody").append(')')
    }


    /**
     * The index order must match the when branches below: pct_value is 0 and cur_value is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pct_value", "precedence",
        "destination_account", "income_group", "cur_value")

    /**
     * Reused for all three String fields: percentage, destinationAccount and incomeGroupId.
     */
    private val percentageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "percentage")

    /**
     * Int::class.java is the primitive int type, which fits the non-null precedence. The null
     * check on read still guards the result.
     */
    private val precedenceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "precedence")

    /**
     * The primitive float type fits the non-null currentValue. A JSON null for cur_value is still
     * rejected by the check in fromJson.
     */
    private val currentValueAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "currentValue")

    public override fun fromJson(reader: JsonReader):
        CreateDepositSweeperPreferenceItemRequestBody? {
        var percentage: String? = null
        var precedence: Int? = null
        var destinationAccount: String? = null
        var incomeGroupId: String? = null
        var currentValue: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each value is checked as soon as it is read. For example, {"pct_value": null}
                // fails here and names both percentage and pct_value.
                0 -> percentage = percentageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("percentage", "pct_value", reader)

                1 -> precedence = precedenceAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("precedence", "precedence", reader)

                2 -> destinationAccount = percentageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("destinationAccount", "destination_account", reader)

                3 -> incomeGroupId = percentageAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("incomeGroupId", "income_group", reader)

                4 -> currentValue = currentValueAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("currentValue", "cur_value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The locals are nullable only to tell an unset field from a set one. Any local still null
        // here is a key that never appeared, and missingProperty reports it.
        return CreateDepositSweeperPreferenceItemRequestBody(
            percentage = percentage ?: throw Util.missingProperty("percentage", "pct_value", reader),
            precedence = precedence ?: throw Util.missingProperty("precedence", "precedence",
                reader),
            destinationAccount = destinationAccount ?: throw
                Util.missingProperty("destinationAccount", "destination_account", reader),
            incomeGroupId = incomeGroupId ?: throw Util.missingProperty("incomeGroupId",
                "income_group", reader),
            currentValue = currentValue ?: throw Util.missingProperty("currentValue", "cur_value", reader))
    }

    public override
        fun toJson(writer: JsonWriter,
        `value_`: CreateDepositSweeperPreferenceItemRequestBody?): Unit {
        // The signature allows null to match JsonAdapter, but writing a null body is refused.
        // Wrapping the adapter in nullSafe() handles null outside this method.
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // precedence and currentValue go through numeric adapters; the other three go through the
        // shared String adapter.
        writer.beginObject()
        writer.name("pct_value")
        percentageAdapter.toJson(writer, `value_`.percentage)
        writer.name("precedence")
        precedenceAdapter.toJson(writer, `value_`.precedence)
        writer.name("destination_account")
        percentageAdapter.toJson(writer, `value_`.destinationAccount)
        writer.name("income_group")
        percentageAdapter.toJson(writer, `value_`.incomeGroupId)
        writer.name("cur_value")
        currentValueAdapter.toJson(writer, `value_`.currentValue)
        writer.endObject()
    }
}
