/*
 * Converts UpdateIndustryRequestBody.Profile.Employment to and from a JSON object holding one
 * required industry string. This is the innermost step, reached through the Profile adapter. The
 * String adapter comes from Moshi, and unknown keys are skipped. Reading throws if industry is
 * null or absent. Writing emits the object with the single key industry.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateIndustryRequestBody_Profile_EmploymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateIndustryRequestBody.Profile.Employment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("industry")

  /**
   * The String adapter is fetched once at construction and reused for every read and write.
   */
  private val industryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "industry")

  override fun fromJson(reader: JsonReader): UpdateIndustryRequestBody.Profile.Employment {
    var industry: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for industry throws here; an empty string passes, because only null is
        // checked.
        0 -> industry = industryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("industry",
            "industry", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result is built only after the object closes, and missingProperty is thrown if industry
    // never appeared.
    return UpdateIndustryRequestBody.Profile.Employment(
        industry = industry ?: throw Util.missingProperty("industry", "industry", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateIndustryRequestBody.Profile.Employment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("industry")
    industryAdapter.toJson(writer, value.industry)
    writer.endObject()
  }

  /**
   * Capacity 66 is 21 for the prefix, 44 for the nested class path and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("UpdateIndustryRequestBody.Profile.Employment").append(')') }
}
