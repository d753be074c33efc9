/*
 * Converts UpdateDobRequestBody.Profile to and from a JSON object holding one key,
 * "date_of_birth", which maps to the dateOfBirth property. Reading tolerates absence: if the key
 * never appears the result has a null date, and unknown keys are skipped. The date is passed
 * through as a plain string, and nothing here parses or checks its format.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateDobRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UpdateDobRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  /**
   * Index 0 of these options is the only branch in fromJson, so adding a key here also needs a
   * matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date_of_birth")

  private val dateOfBirthAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "dateOfBirth")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Profile {
    reader.beginObject()
    var dateOfBirth: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options))  {
        // A repeated key overwrites the earlier value.
        0 -> dateOfBirth = dateOfBirthAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Profile(
        dateOfBirth = dateOfBirth
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: Profile?) {
    if (value == null) 
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // The JSON key written here must stay identical to the one in options, or a written Profile
    // would not read back.
    writer.beginObject()
    writer.name("date_of_birth")
    dateOfBirthAdapter.toJson(writer, value.dateOfBirth)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateDobRequestBody.Profile").append(')')
    }
}
