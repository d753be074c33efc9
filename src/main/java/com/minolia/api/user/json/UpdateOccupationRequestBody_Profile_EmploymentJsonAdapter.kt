/*
 * Converts the innermost Employment of an occupation update, whose only key is occupation. Its one
 * field is optional, so fromJson throws neither for a missing key nor for a null value. It builds
 * Employment with whatever was read.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateOccupationRequestBody_Profile_EmploymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateOccupationRequestBody.Profile.Employment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("occupation")

  private val occupationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "occupation")

  override
      fun fromJson(reader: JsonReader): UpdateOccupationRequestBody.Profile.Employment  {
    var occupation: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here: a null read is stored as is, which matches the nullable
          // occupation property.
          occupation = occupationAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both {} and {"occupation": null} end here with occupation null.
    return UpdateOccupationRequestBody.Profile.Employment(
        occupation = occupation
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateOccupationRequestBody.Profile.Employment?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("occupation")
    // value_.occupation may be null here, so what is written for a null depends on this delegate.
    occupationAdapter.toJson(writer, value_.occupation)
    writer.endObject()
  }

  override
      fun toString(): String = "GeneratedJsonAdapter(UpdateOccupationRequestBody.Profile.Employment)"
}
