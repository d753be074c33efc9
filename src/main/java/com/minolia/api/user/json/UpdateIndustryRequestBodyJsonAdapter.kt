/*
 * Converts UpdateIndustryRequestBody to and from a JSON object whose only known key is profile,
 * and hands the nested object to a Profile adapter taken from the Moshi instance passed to the
 * constructor. Reading throws when profile is absent or JSON null. Writing throws on a null body
 * unless this adapter is wrapped with nullSafe().
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateIndustryRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateIndustryRequestBody>() {
  /**
   * selectName returns 0 for profile, the only entry here, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<UpdateIndustryRequestBody.Profile> =
      moshi.adapter(UpdateIndustryRequestBody.Profile::class.java, emptySet(), "profile")

  override fun fromJson(reader: JsonReader): UpdateIndustryRequestBody {
    var profile: UpdateIndustryRequestBody.Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A profile that appears twice keeps the last value read, because each read overwrites the
        // variable.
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
    // The missing-key check runs only after endObject, so the entire object has been consumed
    // before the exception is thrown.
    return UpdateIndustryRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateIndustryRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  /**
   * Capacity 47 is the output length: 21 for the prefix, 25 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateIndustryRequestBody").append(')') }
}
