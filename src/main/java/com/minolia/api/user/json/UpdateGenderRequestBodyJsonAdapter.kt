/*
 * Reads and writes the outer body of a gender update: an object with the required key "profile",
 * whose value is delegated to the Profile adapter. Unknown keys are skipped on reading, and a null
 * or missing profile throws a JsonDataException.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateGenderRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateGenderRequestBody>() {
  /**
   * selectName maps "profile" to 0 and anything else to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<UpdateGenderRequestBody.Profile> =
      moshi.adapter<UpdateGenderRequestBody.Profile>(UpdateGenderRequestBody.Profile::class.java,
      emptySet(), "profile")

  /**
   * A repeated "profile" key keeps the last value parsed.
   */
  override fun fromJson(reader: JsonReader): UpdateGenderRequestBody {
    var profile: UpdateGenderRequestBody.Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Rejects "profile": null because UpdateGenderRequestBody requires a profile.
        0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs only after the object is closed, so {} throws missingProperty
    // here.
    return UpdateGenderRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  /**
   * Writing a null body throws NullPointerException rather than emitting null.
   */
  override fun toJson(writer: JsonWriter, `value`: UpdateGenderRequestBody?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, `value`.profile)
    writer.endObject()
  }

  /**
   * 45 = 21-character prefix + 23-character type name + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UpdateGenderRequestBody").append(')')
      }
}
