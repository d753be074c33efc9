/*
 * Reads and writes the Employment of an employer-name update, mapping the JSON key "employer" to
 * the Kotlin property name, which may be null.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateEmployerNameRequestBody_Profile_EmploymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmployerNameRequestBody.Profile.Employment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("employer")

  /**
   * The last argument labels the property as name, while the key actually read and written is
   * "employer".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): UpdateEmployerNameRequestBody.Profile.Employment {
    var employerName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 means the key was "employer"; any other key is skipped together with its whole
      // value, so extra fields never make parsing fail.
      when (reader.selectName(options)) {
        0 -> employerName = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missing-key check here: {} builds an Employment with name = null.
    return UpdateEmployerNameRequestBody.Profile.Employment(
        name = employerName
    )
  }

  override fun toJson(writer: JsonWriter, `value`: UpdateEmployerNameRequestBody.Profile.Employment?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employer")
    // A null name goes to the string adapter; the writer's serializeNulls setting decides whether
    // "employer": null is emitted or the key is dropped.
    stringAdapter.toJson(writer, `value`.name)
    writer.endObject()
  }

  /**
   * 70 = 21-character prefix + 48-character type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("UpdateEmployerNameRequestBody.Profile.Employment").append(')')
      }
}
