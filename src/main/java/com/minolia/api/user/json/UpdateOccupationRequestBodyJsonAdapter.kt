/*
 * Reads and writes the outer layer of an occupation update, whose single key profile holds an
 * object. Parsing of that inner object is handed to the adapter Moshi supplies for Profile. This
 * class only checks that profile is present and not null, and it skips every other key.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateOccupationRequestBody.Profile
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateOccupationRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateOccupationRequestBody>()  {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  /**
   * Resolved once, when this adapter is built, and reused for every read and write of the nested
   * profile object.
   */
  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(),
      "profile")

  override fun fromJson(reader: JsonReader): UpdateOccupationRequestBody  {
    var profile: Profile? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
              "profile", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input {} or {"other": 1} ends the loop with profile still null, so missingProperty throws
    // instead of building a body.
    return UpdateOccupationRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateOccupationRequestBody?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateOccupationRequestBody)"
}
