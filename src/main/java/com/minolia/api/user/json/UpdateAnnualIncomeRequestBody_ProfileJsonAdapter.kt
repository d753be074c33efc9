/*
 * Converts the annual-income Profile, a JSON object whose single required employment key holds an
 * Employment. Both reading and writing pass the nested value to the Employment adapter obtained
 * from Moshi. Any other key is skipped on input, and a null or absent employment raises an error.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateAnnualIncomeRequestBody.Profile
import com.minolia.api.user.json.UpdateAnnualIncomeRequestBody.Profile.Employment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAnnualIncomeRequestBody_ProfileJsonAdapter(moshi: Moshi) :
    JsonAdapter<Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("employment")

  /**
   * Resolved when this adapter is constructed. A Moshi instance that cannot adapt Employment fails
   * here rather than during parsing.
   */
  private val employmentAdapter: JsonAdapter<Employment> = moshi.adapter(Employment::class.java,
      emptySet(), "employment")

  /**
   * 59 = 21 prefix characters + 37 for the dotted name + 1.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("UpdateAnnualIncomeRequestBody.Profile").append(')')
    }

  public override fun fromJson(reader: JsonReader): Profile {
    var employment: Employment? = null
    reader.beginObject()
    loop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null employment fails here at once instead of being left for the missing-key check
        // after the loop.
        0 -> employment = employmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("employment",
            "employment", reader)
      }
    }
    reader.endObject()
    return Profile(
        employment = employment ?: throw Util.missingProperty("employment", "employment", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Profile?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("employment")
    employmentAdapter.toJson(writer, value_.employment)
    writer.endObject()
  }
}
