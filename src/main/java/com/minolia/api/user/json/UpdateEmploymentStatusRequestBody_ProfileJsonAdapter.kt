/*
 * Reads and writes the Profile of an employment-status update as a JSON object whose required key
 * "employment" holds the nested Employment, parsed and written by the Employment adapter. Any
 * other keys are ignored when reading, and only "employment" is written.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateEmploymentStatusRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateEmploymentStatusRequestBody.Profile>() {
  /**
   * The single known key; index 0 in the when below refers to it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employment")

  /**
   * The Employment adapter is obtained once, when this adapter is constructed, and reused for
   * every call.
   */
  private val employmentAdapter: JsonAdapter<UpdateEmploymentStatusRequestBody.Profile.Employment> =
      moshi.adapter<UpdateEmploymentStatusRequestBody.Profile.Employment>(UpdateEmploymentStatusRequestBody.Profile.Employment::class.java,
      emptySet(), "employment")

  override fun fromJson(reader: JsonReader): UpdateEmploymentStatusRequestBody.Profile {
    var employment: UpdateEmploymentStatusRequestBody.Profile.Employment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both a JSON null and an Employment adapter that returns null end in unexpectedNull,
        // since Profile cannot hold a null employment.
        0 -> employment = employmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employment",
            "employment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested arrays and objects completely, so the reader stays
          // positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing and null are reported differently: {} reaches missingProperty here, while
    // {"employment":null} fails earlier inside the loop.
    return UpdateEmploymentStatusRequestBody.Profile(
        employment = employment ?: throw Util.missingProperty("employment", "employment", reader)
    )
  }

  /**
   * A null Profile throws NullPointerException instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: UpdateEmploymentStatusRequestBody.Profile?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employment")
    employmentAdapter.toJson(writer, `value`.employment)
    writer.endObject()
  }

  /**
   * 63 = 21-character prefix + 41-character type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("UpdateEmploymentStatusRequestBody.Profile").append(')')
      }
}
