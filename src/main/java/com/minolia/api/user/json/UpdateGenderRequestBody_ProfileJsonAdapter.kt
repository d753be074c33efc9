/*
 * Reads and writes the Profile of a gender update as a JSON object with one optional key,
 * "gender", whose value is a nullable string.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateGenderRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateGenderRequestBody.Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gender")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "gender")

  /**
   * Starts with gender = null, so {} and {"gender":null} both produce a Profile whose gender is
   * null.
   */
  override fun fromJson(reader: JsonReader): UpdateGenderRequestBody.Profile {
    var gender: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> gender = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Other keys and their values are consumed and ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateGenderRequestBody.Profile(
        gender = gender 
    )
  }

  override fun toJson(writer: JsonWriter, `value`: UpdateGenderRequestBody.Profile?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gender")
    // With a null gender, the writer's serializeNulls setting decides whether the key is written.
    stringAdapter.toJson(writer, `value`.gender)
    writer.endObject()
  }

  /**
   * 53 = 21 + 31 for the type name + 1.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("UpdateGenderRequestBody.Profile").append(')')
      }
}
