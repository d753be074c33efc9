/*
 * Reads and writes UpdateDobRequestBody as an object whose only known key is "profile". The inner
 * object is handed to the Profile adapter that the Moshi instance resolves. Unlike the inner date
 * field, profile is required: fromJson throws if the key is absent or its value decodes to null.
 * Unknown keys are skipped so extra fields do not break parsing.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateDobRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class UpdateDobRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateDobRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<Profile> =
      moshi.adapter(Profile::class.java, emptySet(), "profile")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): UpdateDobRequestBody {
    reader.beginObject()
    var profile: Profile? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = profileAdapter.fromJson(reader)
          // An explicit null is rejected as soon as it is read, so {"profile":null} reports an
          // unexpected null for this key rather than a missing property.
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
    // Reaching here with profile still null means the key never appeared, as in {"other":1}, and
    // missingProperty throws instead of building the body.
    return UpdateDobRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: UpdateDobRequestBody?) {
    if (value == null) {
      // Writing cannot fall back to null because profile is non-null in the class.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateDobRequestBody").append(')')
    }
}
