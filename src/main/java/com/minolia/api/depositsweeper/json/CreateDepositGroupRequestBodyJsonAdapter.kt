/*
 * Reads and writes CreateDepositGroupRequestBody as JSON with Moshi by matching each JSON key to
 * one property. fromJson walks the object once and holds each value in a nullable local. It then
 * checks the three required fields and builds the body. toJson writes all six keys in a fixed
 * order. Three adapters are fetched from the Moshi instance once, at construction, and reused: one
 * non-null String adapter, one nullable String adapter and one boxed Float adapter.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [CreateDepositGroupRequestBody].
 */
public class CreateDepositGroupRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateDepositGroupRequestBody>() {
    /**
     * The capacity of 51 is the exact length of the result: 21 characters of fixed prefix, 29 of
     * the class name and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("CreateDepositGroupRequestBody").append(')')
    }


    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow the same order: "name" is 0 and "expected_date" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "deposit_sweep_type",
        "status", "occurrence", "user_defined_amount", "expected_date")

    /**
     * Shared by groupName, sweepType and status, the three non-null String fields.
     */
    private val groupNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "groupName")

    /**
     * Shared by occurrence and expectedDate, the two optional strings.
     */
    private val occurrenceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "occurrence")

    /**
     * javaObjectType requests the boxed java.lang.Float rather than the primitive, so
     * userDefinedAmount can be null.
     */
    private val userDefinedAmountAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "userDefinedAmount")

    public override fun fromJson(reader: JsonReader): CreateDepositGroupRequestBody? {
        var groupName: String? = null
        var sweepType: String? = null
        var status: String? = null
        var occurrence: String? = null
        var userDefinedAmount: Float? = null
        var expectedDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null read for a required key fails at once and names both groupName and
                // "name". A repeated key is simply assigned again, so the last value wins.
                0 -> groupName = groupNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "groupName", "name", reader)

                1 -> sweepType = groupNameAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sweepType", "deposit_sweep_type", reader)

                2 -> status = groupNameAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("status", "status", reader)

                // Optional fields accept null as read. A key that never appears also leaves its
                // local null.
                3 -> occurrence = occurrenceAdapter.fromJson(reader)
                4 -> userDefinedAmount = userDefinedAmountAdapter.fromJson(reader)
                5 -> expectedDate = occurrenceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is read. For example, a body with
        // no "status" fails here rather than inside the loop.
        return CreateDepositGroupRequestBody(
            groupName = groupName ?: throw Util.missingProperty("groupName", "name", reader),
            sweepType = sweepType ?: throw Util.missingProperty("sweepType",
                "deposit_sweep_type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            occurrence = occurrence,
            userDefinedAmount = userDefinedAmount,
            expectedDate = expectedDate)
    }

    public override fun toJson(writer: JsonWriter, `value_`: CreateDepositGroupRequestBody?):
        Unit {
        // The parameter is nullable to match JsonAdapter, but this adapter refuses null. Callers
        // who need null output wrap it with nullSafe(), as the message says.
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including the optional ones, in the same order as the options
        // list.
        writer.beginObject()
        writer.name("name")
        groupNameAdapter.toJson(writer, `value_`.groupName)
        writer.name("deposit_sweep_type")
        groupNameAdapter.toJson(writer, `value_`.sweepType)
        writer.name("status")
        groupNameAdapter.toJson(writer, `value_`.status)
        writer.name("occurrence")
        occurrenceAdapter.toJson(writer, `value_`.occurrence)
        writer.name("user_defined_amount")
        userDefinedAmountAdapter.toJson(writer, `value_`.userDefinedAmount)
        writer.name("expected_date")
        occurrenceAdapter.toJson(writer, `value_`.expectedDate)
        writer.endObject()
    }
}
