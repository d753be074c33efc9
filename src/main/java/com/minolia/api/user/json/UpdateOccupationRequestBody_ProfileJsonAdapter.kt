/*
 * Handles the middle layer of an occupation update: the profile object, whose only key employment
 * holds another object. fromJson consumes the braces itself and passes the employment value to the
 * Employment adapter obtained from Moshi. toJson mirrors this by writing the key and delegating
 * the value.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateOccupationRequestBody.Profile.Employment
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateOccupationRequestBody_ProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateOccupationRequestBody.Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("employment")

  private val employmentAdapter: JsonAdapter<Employment> = moshi.adapter(Employment::class.java,
      emptySet(), "employment")

  override fun fromJson(reader: JsonReader): UpdateOccupationRequestBody.Profile  {
    var employment: Employment? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the delegate returns null for the employment value, that is rejected here,
          // separately from the case where the key is absent.
          employment = employmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employment",
              "employment", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With duplicate employment keys the later one wins, because each match overwrites the local.
    return UpdateOccupationRequestBody.Profile(
        employment = employment ?: throw Util.missingProperty("employment", "employment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateOccupationRequestBody.Profile?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("employment")
    employmentAdapter.toJson(writer, value_.employment)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateOccupationRequestBody.Profile)"
}
