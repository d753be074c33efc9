/*
 * Converts UpdateCitizenshipRequestBody.Profile to and from a JSON object with the single key
 * "citizenship". fromJson walks the object's keys and matches each against options by index. A
 * matching value goes to the String adapter, and toJson writes the same key back through that
 * adapter. The field is nullable and nothing here checks for it, so a missing key simply leaves
 * citizenship null.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateCitizenshipRequestBody.Profile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UpdateCitizenshipRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("citizenship")

  private val citizenshipAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "citizenship")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Profile {
    reader.beginObject()
    var citizenship: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options))  {
        // If the key appears more than once, each read overwrites the variable, so the last value
        // wins.
        0 -> citizenship = citizenshipAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value must be consumed, even nested objects or arrays, or
          // the next hasNext and selectName would read from the wrong place.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Profile(
        citizenship = citizenship
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: Profile?) {
    // A null Profile is refused here instead of being written as JSON null.
    if (value == null) 
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("citizenship")
    citizenshipAdapter.toJson(writer, value.citizenship)
    writer.endObject()
  }

  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("UpdateCitizenshipRequestBody.Profile").append(')')
    }
}
