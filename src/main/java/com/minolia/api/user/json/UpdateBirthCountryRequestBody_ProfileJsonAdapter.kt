/*
 * Converts the birth-country Profile to and from JSON, mapping the key country_of_birth to
 * birthCountry. The value is a required, non-null string. Other keys are ignored on input. A null
 * or missing value raises an error that names both the property and the JSON key. toJson writes
 * the single key.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateBirthCountryRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateBirthCountryRequestBody_ProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country_of_birth")

  /**
   * This is a non-null String adapter. A null it returns is caught by the elvis check when
   * reading.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "birthCountry")

  /**
   * 59 = 21 prefix characters + 37 for the dotted name + 1.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("UpdateBirthCountryRequestBody.Profile").append(')')
    }

  public override fun fromJson(reader: JsonReader): Profile {
    var birthCountry: String? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If the key repeats, each occurrence is parsed, and the last non-null value wins.
        0 -> birthCountry = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthCountry",
            "country_of_birth", reader)
      }
    }
    reader.endObject()
    return Profile(
        birthCountry = birthCountry ?: throw Util.missingProperty("birthCountry", "country_of_birth", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Profile?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("country_of_birth")
    stringAdapter.toJson(writer, value_.birthCountry)
    writer.endObject()
  }
}
