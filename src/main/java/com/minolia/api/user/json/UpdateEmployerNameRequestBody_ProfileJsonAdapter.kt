/*
 * Reads and writes the Profile of an employer-name update as a JSON object with one key,
 * "employment", whose value is a nested object. The nested value is passed to the Employment
 * adapter, which Moshi looks up when this adapter is built, so each fromJson or toJson goes one
 * level deeper through it.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateEmployerNameRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmployerNameRequestBody.Profile>() {
  /**
   * Holds the single accepted key; selectName returns index 0 for "employment" and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employment")

  private val employmentAdapter: JsonAdapter<UpdateEmployerNameRequestBody.Profile.Employment> =
      moshi.adapter<UpdateEmployerNameRequestBody.Profile.Employment>(UpdateEmployerNameRequestBody.Profile.Employment::class.java,
      emptySet(), "employment")

  override fun fromJson(reader: JsonReader): UpdateEmployerNameRequestBody.Profile {
    var employment: UpdateEmployerNameRequestBody.Profile.Employment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If "employment" appears twice, the variable is simply overwritten, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        // An explicit JSON null is refused with a JsonDataException because the Profile property
        // cannot be null.
        0 -> employment = employmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employment",
            "employment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no "employment" key was seen (for example, {}), the variable is still null and
    // missingProperty throws here, after the whole object has been consumed.
    return UpdateEmployerNameRequestBody.Profile(
        employment = employment ?: throw Util.missingProperty("employment", "employment", reader)
    )
  }

  /**
   * Writes {"employment": ...}; a null Profile throws NullPointerException instead of producing
   * JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: UpdateEmployerNameRequestBody.Profile?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employment")
    employmentAdapter.toJson(writer, `value`.employment)
    writer.endObject()
  }

  /**
   * A capacity of 59 matches the final length: 21 characters of prefix, 37 of type name, and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("UpdateEmployerNameRequestBody.Profile").append(')')
      }
}
