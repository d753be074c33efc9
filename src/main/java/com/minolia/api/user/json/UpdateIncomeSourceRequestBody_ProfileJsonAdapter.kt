/*
 * Reads and writes the Profile of an income-source update as an object with the required key
 * "employment". Its nested object is handled by the Employment adapter, which is fetched from
 * Moshi once, when this adapter is constructed.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateIncomeSourceRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateIncomeSourceRequestBody.Profile>() {
  /**
   * selectName returns 0 only for "employment".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employment")

  private val employmentAdapter:
      JsonAdapter<UpdateIncomeSourceRequestBody.Profile.Employment> =
      moshi.adapter<UpdateIncomeSourceRequestBody.Profile.Employment>(UpdateIncomeSourceRequestBody.Profile.Employment::class.java,
      emptySet(), "employment")

  /**
   * The loop accepts keys in any order and skips unknown ones; only "employment" is stored, and
   * the last one wins if it repeats.
   */
  override fun fromJson(reader: JsonReader): UpdateIncomeSourceRequestBody.Profile {
    var employment: UpdateIncomeSourceRequestBody.Profile.Employment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"employment":null} fails here with a JsonDataException naming the key, because the
        // property is non-nullable.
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
    // An absent "employment" key leaves the variable null, so missingProperty throws; for example,
    // {} fails at this step.
    return UpdateIncomeSourceRequestBody.Profile(
        employment = employment ?: throw Util.missingProperty("employment", "employment", reader)
    )
  }

  /**
   * Throws NullPointerException for a null Profile instead of writing null.
   */
  override fun toJson(writer: JsonWriter, `value`: UpdateIncomeSourceRequestBody.Profile?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employment")
    employmentAdapter.toJson(writer, `value`.employment)
    writer.endObject()
  }

  /**
   * 59 = 21 + 37 for the type name + 1.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("UpdateIncomeSourceRequestBody.Profile").append(')')
      }
}
