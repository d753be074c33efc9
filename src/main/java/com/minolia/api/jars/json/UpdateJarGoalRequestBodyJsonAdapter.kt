/*
 * Converts UpdateJarGoalRequestBody to and from a JSON object with the keys name, goal_amount and
 * goal_date. name must be present and non-null; the other two are optional strings that share
 * goalAmountAdapter. fromJson gathers values in any key order and constructs the body after the
 * object closes.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateJarGoalRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateJarGoalRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "goal_amount",
        "goal_date")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Also used for goalDate, which has the same nullable String type.
     */
    private val goalAmountAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "goalAmount")

    /**
     * Example: {"name":"Trip","goal_date":null} yields name Trip with both goal fields null, while
     * {"goal_amount":"5"} throws missingProperty for name.
     */
    public override fun fromJson(reader: JsonReader): UpdateJarGoalRequestBody {
        var name: String? = null
        var goalAmount: String? = null
        var goalDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                // A JSON null or absent goal_amount leaves goalAmount null. The value is not
                // parsed as a number, so "12.50" stays a string.
                1 -> {
                    goalAmount = goalAmountAdapter.fromJson(reader)

                }
                2 -> {
                    goalDate = goalAmountAdapter.fromJson(reader)

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateJarGoalRequestBody(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            goalAmount = goalAmount,
            goalDate = goalDate,
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: UpdateJarGoalRequestBody?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, `value_`.name)
        writer.name("goal_amount")
        goalAmountAdapter.toJson(writer, `value_`.goalAmount)
        writer.name("goal_date")
        goalAmountAdapter.toJson(writer, `value_`.goalDate)
        writer.endObject()
    }

    /**
     * 46 equals the length of GeneratedJsonAdapter(UpdateJarGoalRequestBody): 21 + 24 + 1.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("UpdateJarGoalRequestBody").append(')') }
}
