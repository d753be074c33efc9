/*
 * Reads and writes UpdateIndustryRequestBody.Profile as a JSON object with a single required
 * employment key, and hands the inner object to an Employment adapter taken from Moshi. The outer
 * body adapter calls this one for its profile value. On reading, unknown keys are skipped. A JSON
 * null throws unexpectedNull at once, while an absent key throws missingProperty only after the
 * object closes.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateIndustryRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateIndustryRequestBody.Profile>() {
  /**
   * Index 0 matches employment; every other key comes back as -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employment")

  private val employmentAdapter: JsonAdapter<UpdateIndustryRequestBody.Profile.Employment> =
      moshi.adapter(UpdateIndustryRequestBody.Profile.Employment::class.java, emptySet(),
      "employment")

  override fun fromJson(reader: JsonReader): UpdateIndustryRequestBody.Profile {
    var employment: UpdateIndustryRequestBody.Profile.Employment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Employment is non-nullable, so an explicit JSON null is rejected here instead of being
        // stored as null.
        0 -> employment = employmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employment",
            "employment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateIndustryRequestBody.Profile(
        employment = employment ?: throw Util.missingProperty("employment", "employment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateIndustryRequestBody.Profile?) {
    // Writing a null Profile is rejected, so callers must supply a value or wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employment")
    employmentAdapter.toJson(writer, value.employment)
    writer.endObject()
  }

  /**
   * Capacity 55 is 21 for the prefix, 33 for UpdateIndustryRequestBody.Profile and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateIndustryRequestBody.Profile").append(')') }
}
