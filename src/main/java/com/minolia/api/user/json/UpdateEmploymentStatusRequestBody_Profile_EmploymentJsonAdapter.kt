/*
 * Reads and writes the Employment of an employment-status update: one object with the key
 * "status", whose string value may be null or absent.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateEmploymentStatusRequestBody_Profile_EmploymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmploymentStatusRequestBody.Profile.Employment>() {
  /**
   * Index 0 from selectName stands for "status".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  /**
   * Neither a missing key nor a null value is an error here; both leave status as null.
   */
  override fun fromJson(reader: JsonReader):
      UpdateEmploymentStatusRequestBody.Profile.Employment {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "status" is repeated, the later value replaces the earlier one.
        0 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"status":"x","extra":[1,2]} gives status = "x", with the array skipped.
    return UpdateEmploymentStatusRequestBody.Profile.Employment(
        status = status 
    )
  }

  /**
   * Throws for a null Employment; a null status is still passed on to the string adapter.
   */
  override fun toJson(writer: JsonWriter,
      `value`: UpdateEmploymentStatusRequestBody.Profile.Employment?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    // The writer's serializeNulls setting decides whether a null status appears as "status": null
    // or is left out.
    stringAdapter.toJson(writer, `value`.status)
    writer.endObject()
  }

  /**
   * 74 = 21 + 52 for the type name + 1.
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("UpdateEmploymentStatusRequestBody.Profile.Employment").append(')')
      }
}
