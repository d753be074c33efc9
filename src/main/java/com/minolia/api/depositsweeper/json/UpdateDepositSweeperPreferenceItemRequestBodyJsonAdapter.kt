/*
 * Serialises UpdateDepositSweeperPreferenceItemRequestBody to a JSON object and parses it back.
 * All six properties are required: fromJson gathers them into nullable locals while walking the
 * keys, then throws for any still null after endObject. toJson writes them in options order.
 * Delegate adapters for String, Int and Float are looked up from Moshi once, when this adapter is
 * built.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    names =
        arrayOf(
            "DEPRECATION",
            "DEPRECATION_ERROR",
            "unused",
        ),
)
class UpdateDepositSweeperPreferenceItemRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateDepositSweeperPreferenceItemRequestBody>() {
    /**
     * Indices 0 to 5 match the when branches in fromJson; the order of keys in the input does not
     * matter, only the order of this list.
     */
    private val options =
        JsonReader.Options.of(
            "id",
            "pct_value",
            "precedence",
            "destination_account",
            "income_group",
            "cur_value",
        )
    /**
     * Also used for pct_value; Moshi's string reading accepts a JSON number there, so a pct_value
     * of 25 is read as the text "25".
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * The primitive int adapter does not tolerate null, and the reader rejects a fractional value
     * such as 2.5, or one outside Int range, with a JsonDataException.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "precedence")
    /**
     * Primitive float adapter for cur_value; a JSON number is narrowed to float precision.
     */
    private val floatAdapter = moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "currentValue")
    override fun fromJson(reader: JsonReader): UpdateDepositSweeperPreferenceItemRequestBody? {
        var id: String? = null
        var percentage: String? = null
        var precedence: Int? = null
        var destinationAccount: String? = null
        var incomeGroupId: String? = null
        var currentValue: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys (-1) are skipped along with their values; for a repeated key, the
            // last value read is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // percentage is stored under the JSON key pct_value; the error text carries both
                // names.
                1 ->
                    percentage =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "percentage",
                            "pct_value",
                            reader,
                        )
                2 ->
                    precedence =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "precedence",
                            "precedence",
                            reader,
                        )
                3 ->
                    destinationAccount =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "destinationAccount",
                            "destination_account",
                            reader,
                        )
                4 ->
                    incomeGroupId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "incomeGroupId",
                            "income_group",
                            reader,
                        )
                5 ->
                    currentValue =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currentValue",
                            "cur_value",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Missing-property checks run in argument order, so the exception names the earliest
        // absent property in this list, for example id before precedence.
        return UpdateDepositSweeperPreferenceItemRequestBody(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            percentage = percentage ?: throw Util.missingProperty("percentage", "pct_value", reader),
            precedence = precedence ?: throw Util.missingProperty("precedence", "precedence", reader),
            destinationAccount =
                destinationAccount ?: throw Util.missingProperty(
                    "destinationAccount",
                    "destination_account",
                    reader,
                ),
            incomeGroupId = incomeGroupId ?: throw Util.missingProperty("incomeGroupId", "income_group", reader),
            currentValue = currentValue ?: throw Util.missingProperty("currentValue", "cur_value", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UpdateDepositSweeperPreferenceItemRequestBody?
    ) {
        // Null input is refused; wrapping this adapter with nullSafe() lets a null be written as
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("pct_value")
        // percentage is written as a JSON string, so a pct_value read from the number 25 is
        // written back as the quoted "25".
        stringAdapter.toJson(writer, value.percentage)
        writer.name("precedence")
        intAdapter.toJson(writer, value.precedence)
        writer.name("destination_account")
        stringAdapter.toJson(writer, value.destinationAccount)
        writer.name("income_group")
        stringAdapter.toJson(writer, value.incomeGroupId)
        writer.name("cur_value")
        floatAdapter.toJson(writer, value.currentValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"UpdateDepositSweeperPreferenceItemRequestBody"})"
}
