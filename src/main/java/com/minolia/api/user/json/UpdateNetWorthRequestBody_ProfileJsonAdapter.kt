/*
 * Reads and writes the net-worth Profile as a JSON object with one required employment key, and
 * hands the inner object to an Employment adapter taken from Moshi. The body adapter calls this
 * one for its profile value, and this one calls the Employment adapter in turn. On reading,
 * unknown keys are skipped. A JSON null throws unexpectedNull at once, while an absent employment
 * throws missingProperty once the object closes.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateNetWorthRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateNetWorthRequestBody.Profile>() {
  /**
   * Index 0 matches employment; all other keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("employment")

  private val employmentAdapter: JsonAdapter<UpdateNetWorthRequestBody.Profile.Employment> =
      moshi.adapter(UpdateNetWorthRequestBody.Profile.Employment::class.java, emptySet(),
      "employment")

  override fun fromJson(reader: JsonReader): UpdateNetWorthRequestBody.Profile {
    var employment: UpdateNetWorthRequestBody.Profile.Employment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Employment is non-nullable, so an explicit null is rejected here rather than stored.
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
    return UpdateNetWorthRequestBody.Profile(
        employment = employment ?: throw Util.missingProperty("employment", "employment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateNetWorthRequestBody.Profile?) {
    // A null Profile cannot be written; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employment")
    employmentAdapter.toJson(writer, value.employment)
    writer.endObject()
  }

  /**
   * Capacity 55 is 21 for the prefix, 33 for UpdateNetWorthRequestBody.Profile and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateNetWorthRequestBody.Profile").append(')') }
}
