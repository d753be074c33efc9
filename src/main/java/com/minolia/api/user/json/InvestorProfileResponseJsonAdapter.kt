/*
 * A Moshi adapter for InvestorProfileResponse, which has no required keys. fromJson returns an
 * instance even for {}, with status null, and toJson writes the one "status" key.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InvestorProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvestorProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): InvestorProfileResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and an explicit null both leave status null, so callers cannot tell the
        // two apart.
        0 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No validation runs before construction, because the only property is nullable.
    return InvestorProfileResponse(
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvestorProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 45 is the exact result length: 21 prefix characters, 23 for the name and 1
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("InvestorProfileResponse").append(')')
    }
}
