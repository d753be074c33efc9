/*
 * Maps UserEmploymentResponse to and from a JSON object of seven optional keys, five strings and
 * two integers. fromJson walks the object once and dispatches each known key, by its index in the
 * options list, to one of two shared adapters. It builds the result after the closing brace.
 * toJson writes all seven keys in the same order as the options list.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserEmploymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserEmploymentResponse>() {
  /**
   * The index of each name here is the number matched in the when branches of fromJson, so adding
   * or reordering names means changing both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "occupation",
      "employer", "income_source", "net_worth", "annual_income", "industry")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The boxed Int adapter returns null for a JSON null. A value outside the Int range, such as
   * 3000000000, or one with a fraction, such as 12.5, makes the reader fail instead.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "netWorth")

  override fun fromJson(reader: JsonReader): UserEmploymentResponse {
    var status: String? = null
    var occupation: String? = null
    var employerName: String? = null
    var incomeSource: String? = null
    var netWorth: Int? = null
    var annualIncome: Int? = null
    var industry: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
        1 -> occupation = stringAdapter.fromJson(reader)
        2 -> employerName = stringAdapter.fromJson(reader)
        3 -> incomeSource = stringAdapter.fromJson(reader)
        4 -> netWorth = integerAdapter.fromJson(reader)
        5 -> annualIncome = integerAdapter.fromJson(reader)
        6 -> industry = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserEmploymentResponse(
        status = status,
        occupation = occupation,
        employerName = employerName,
        incomeSource = incomeSource,
        netWorth = netWorth,
        annualIncome = annualIncome,
        industry = industry
    )
  }

  override fun toJson(writer: JsonWriter, value: UserEmploymentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("occupation")
    stringAdapter.toJson(writer, value.occupation)
    // The Kotlin property employerName is written under the JSON key employer, the same name that
    // fromJson reads.
    writer.name("employer")
    stringAdapter.toJson(writer, value.employerName)
    writer.name("income_source")
    stringAdapter.toJson(writer, value.incomeSource)
    writer.name("net_worth")
    integerAdapter.toJson(writer, value.netWorth)
    writer.name("annual_income")
    integerAdapter.toJson(writer, value.annualIncome)
    writer.name("industry")
    stringAdapter.toJson(writer, value.industry)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UserEmploymentResponse").append(')') }
}
