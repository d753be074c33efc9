/*
 * Reads and writes UpdateEmployerNameRequestBody as an object whose only known key is "profile".
 * The nested Profile, along with its employment object, goes to the Profile adapter that Moshi
 * resolves. profile is required: fromJson throws when the key is missing or its value decodes to
 * null. Other top-level keys are skipped. Writing emits only the profile key.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateEmployerNameRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UpdateEmployerNameRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmployerNameRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  /**
   * Looked up once when this adapter is constructed, then shared by every read and write.
   */
  private val profileAdapter: JsonAdapter<Profile> =
      moshi.adapter(Profile::class.java, emptySet(), "profile")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UpdateEmployerNameRequestBody {
    reader.beginObject()
    var profile: Profile? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = profileAdapter.fromJson(reader)
          // Handles the case where the key is present but its value is null, such as
          // {"profile":null}, which is reported separately from an absent key.
          if (profile == null) throw Util.unexpectedNull("profile", "profile", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with profile still null means no "profile" key was read, so missingProperty
    // throws instead of constructing the body.
    return UpdateEmployerNameRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: UpdateEmployerNameRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    // The nested adapter writes the whole profile object, including its employment object.
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UpdateEmployerNameRequestBody").append(')')
    }
}
