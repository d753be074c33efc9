/*
 * Reads and writes the Employment of an income-source update, mapping the JSON key "income_source"
 * to the nullable Kotlin property incomeSource.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateIncomeSourceRequestBody_Profile_EmploymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateIncomeSourceRequestBody.Profile.Employment>() {
  /**
   * The JSON name is matched exactly, so a key spelled "incomeSource" gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("income_source")

  /**
   * The "incomeSource" argument only labels the Kotlin property; the key read and written is
   * "income_source".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "incomeSource")

  override fun fromJson(reader: JsonReader):
      UpdateIncomeSourceRequestBody.Profile.Employment {
    var incomeSource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later "income_source" key overwrites an earlier one, and a JSON null stores null.
        0 -> incomeSource = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no required-key check, so {} yields incomeSource = null.
    return UpdateIncomeSourceRequestBody.Profile.Employment(
        incomeSource = incomeSource 
    )
  }

  override fun toJson(writer: JsonWriter,
      `value`: UpdateIncomeSourceRequestBody.Profile.Employment?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("income_source")
    // A null incomeSource is passed to the string adapter; serializeNulls decides whether the key
    // is kept.
    stringAdapter.toJson(writer, `value`.incomeSource)
    writer.endObject()
  }

  /**
   * 70 = 21-character prefix + 48-character type name + 1.
   */
  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("UpdateIncomeSourceRequestBody.Profile.Employment").append(')')
      }
}
