/*
 * Reads and writes UpdateLegalNameRequestBody as a JSON object with one required profile key, and
 * hands that value to a Profile adapter taken from the Moshi instance at construction. Unknown
 * keys are skipped. If profile is repeated, the last occurrence wins. A null or absent profile
 * throws while reading, and a null body throws while writing unless the adapter is wrapped with
 * nullSafe().
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateLegalNameRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateLegalNameRequestBody>() {
  /**
   * selectName maps profile to 0; every other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<UpdateLegalNameRequestBody.Profile> =
      moshi.adapter(UpdateLegalNameRequestBody.Profile::class.java, emptySet(), "profile")

  override fun fromJson(reader: JsonReader): UpdateLegalNameRequestBody {
    var profile: UpdateLegalNameRequestBody.Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    // The absent-profile check comes after endObject, so the reader has already passed the closing
    // brace when it throws.
    return UpdateLegalNameRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateLegalNameRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  /**
   * Capacity 48 is 21 for the prefix, 26 for UpdateLegalNameRequestBody and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateLegalNameRequestBody").append(')') }
}
