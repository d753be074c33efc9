/*
 * Reads and writes UpdateMobilePhoneRequestBody as a JSON object with the single key profile, and
 * passes the nested object to a Profile adapter taken from Moshi at construction. Unknown keys are
 * skipped while reading. A null profile throws immediately, and a missing one throws after the
 * object closes. Writing a null body throws unless the adapter is wrapped with nullSafe().
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateMobilePhoneRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateMobilePhoneRequestBody>() {
  /**
   * Index 0 stands for profile; any other key gives -1 and is skipped with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<UpdateMobilePhoneRequestBody.Profile> =
      moshi.adapter(UpdateMobilePhoneRequestBody.Profile::class.java, emptySet(), "profile")

  override fun fromJson(reader: JsonReader): UpdateMobilePhoneRequestBody {
    var profile: UpdateMobilePhoneRequestBody.Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated profile key replaces the earlier value rather than failing.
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
    // Construction runs only after endObject, so a body with no profile key is rejected at this
    // point.
    return UpdateMobilePhoneRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateMobilePhoneRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  /**
   * Capacity 50 is 21 for the prefix, 28 for UpdateMobilePhoneRequestBody and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateMobilePhoneRequestBody").append(')') }
}
