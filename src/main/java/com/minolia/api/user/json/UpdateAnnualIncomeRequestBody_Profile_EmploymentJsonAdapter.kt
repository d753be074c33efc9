/*
 * Converts Employment to and from an object with one required integer key, annual_income, mapped
 * to annualIncome. fromJson holds the value in a nullable Int while scanning, so it can tell a
 * missing key from a present one. It then fails if the key never appeared. toJson writes the
 * number through the primitive int adapter.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateAnnualIncomeRequestBody.Profile.Employment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAnnualIncomeRequestBody_Profile_EmploymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Employment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("annual_income")

  /**
   * The adapter is requested for the primitive int type, which matches the non-null Int field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "annualIncome")

  /**
   * 70 = 21 prefix characters + 48 for the doubly dotted name + 1.
   */
  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("UpdateAnnualIncomeRequestBody.Profile.Employment").append(')')
    }

  public override fun fromJson(reader: JsonReader): Employment {
    var annualIncome: Int? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Error messages give both the Kotlin property name annualIncome and the JSON key
        // annual_income, so either can be traced.
        0 -> annualIncome = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annualIncome",
            "annual_income", reader)
      }
    }
    reader.endObject()
    return Employment(
        annualIncome = annualIncome ?: throw Util.missingProperty("annualIncome", "annual_income", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Employment?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("annual_income")
    intAdapter.toJson(writer, value_.annualIncome)
    writer.endObject()
  }
}
