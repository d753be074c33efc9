/*
 * Reads and writes the outer body of an employment-status update: a JSON object whose only
 * required key, "profile", is handed to the Profile adapter. That adapter in turn delegates to the
 * Employment adapter, so one call here walks the whole three-level structure.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateEmploymentStatusRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmploymentStatusRequestBody>() {
  /**
   * selectName gives 0 for "profile" and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<UpdateEmploymentStatusRequestBody.Profile> =
      moshi.adapter<UpdateEmploymentStatusRequestBody.Profile>(UpdateEmploymentStatusRequestBody.Profile::class.java,
      emptySet(), "profile")

  /**
   * Reading must start at an object's opening brace; beginObject throws otherwise.
   */
  override fun fromJson(reader: JsonReader): UpdateEmploymentStatusRequestBody {
    var profile: UpdateEmploymentStatusRequestBody.Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "profile": null entry throws a JsonDataException naming the key and the reader's path,
        // because the constructor parameter is non-nullable.
        0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their values, whatever their depth.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "profile" key is caught only here, after endObject, so a body such as {"other":1}
    // fails with missingProperty.
    return UpdateEmploymentStatusRequestBody(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  /**
   * Refuses a null body with NullPointerException, then writes the profile key and delegates its
   * value.
   */
  override fun toJson(writer: JsonWriter, `value`: UpdateEmploymentStatusRequestBody?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, `value`.profile)
    writer.endObject()
  }

  /**
   * 55 is the exact result length: 21 + 33 for the type name + 1.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateEmploymentStatusRequestBody").append(')')
      }
}
