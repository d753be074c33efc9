/*
 * Converts GetRecommendationsRequestBody to and from JSON, using separate Moshi adapters for the
 * int, boolean and string fields. fromJson fills nullable locals from keys in any order and
 * rejects explicit nulls for the three required properties as soon as they are read. It checks for
 * absent required keys after the object closes. goal_date and goal_amount may be missing or null
 * and pass through as null, so no defaults constructor is needed.
 */
package com.minolia.api.portfolios.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetRecommendationsRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetRecommendationsRequestBody>() {
    /**
     * Indices 0 to 4 follow this order and select the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("risk_tolerance", "goal_date",
        "goal_amount", "socially_responsible", "investment_experience")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "riskTolerance")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "goalDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "sociallyResponsible")

    /**
     * This is requested with the same type and empty annotation set as stringAdapter; only the
     * field name passed to Moshi differs.
     */
    private val investmentExperienceAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "investmentExperience")

    override fun fromJson(reader: JsonReader): GetRecommendationsRequestBody {
        var riskTolerance: Int? = null
        var goalDate: String? = null
        var goalAmount: String? = null
        var sociallyResponsible: Boolean? = null
        var investmentExperience: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // The locals are nullable Int and Boolean so that null can mean not yet seen,
                     // while the value read must itself be non-null.
                     riskTolerance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("riskTolerance",
                          "risk_tolerance", reader)
                }
                1 -> {
                     // There is no null check, so a JSON null and a missing key both leave
                     // goalDate null.
                     goalDate = stringAdapter.fromJson(reader)
                }
                2 -> {
                     goalAmount = stringAdapter.fromJson(reader)
                }
                3 -> {
                     sociallyResponsible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sociallyResponsible",
                            "socially_responsible", reader)
                }
                4 -> {
                     investmentExperience = investmentExperienceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("investmentExperience",
                            "investment_experience", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"risk_tolerance":3,"socially_responsible":true,"investment_experience":"x"}
        // builds a body with goalDate and goalAmount null, while dropping risk_tolerance instead
        // throws missingProperty.
        return GetRecommendationsRequestBody(
            riskTolerance ?: throw Util.missingProperty("riskTolerance", "risk_tolerance", reader),
            goalDate,
            goalAmount,
            sociallyResponsible ?: throw Util.missingProperty("sociallyResponsible",
                "socially_responsible", reader),
            investmentExperience ?: throw Util.missingProperty("investmentExperience",
                "investment_experience", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetRecommendationsRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("risk_tolerance")
        intAdapter.toJson(writer, value_.riskTolerance)
        writer.name("goal_date")
        // Null goal fields are passed to stringAdapter, and whether they appear as null pairs
        // depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.goalDate)
        writer.name("goal_amount")
        stringAdapter.toJson(writer, value_.goalAmount)
        writer.name("socially_responsible")
        booleanAdapter.toJson(writer, value_.sociallyResponsible)
        writer.name("investment_experience")
        investmentExperienceAdapter.toJson(writer, value_.investmentExperience)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetRecommendationsRequestBody)"
}
