/*
 * Reads and writes UpdateNetWorthRequestBody as a JSON object whose only known key is profile, and
 * hands the nested value to a Profile adapter taken from the Moshi instance at construction.
 * Unknown keys are skipped while reading. A null or absent profile throws. A null body throws when
 * written unless the adapter is wrapped with nullSafe().
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateNetWorthRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateNetWorthRequestBody>() {
  /**
   * selectName yields 0 for profile and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<UpdateNetWorthRequestBody.Profile> =
      moshi.adapter(UpdateNetWorthRequestBody.Profile::class.java, emptySet(), "profile")

  override fun fromJson(reader: JsonReader): UpdateNetWorthRequestBody {
    var profile: UpdateNetWorthRequestBody.Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If profile appears more than once, the last value read is kept.
        0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
            "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing check runs after endObject, so the full object is consumed before
    // missingProperty is thrown.
    return UpdateNetWorthRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateNetWorthRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  /**
   * Capacity 47 is 21 for the prefix, 25 for UpdateNetWorthRequestBody and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateNetWorthRequestBody").append(')') }
}
