/*
 * Converts the innermost Employment object of a net-worth update between JSON and Kotlin; its only
 * key is net_worth, which holds an integer. fromJson walks the object key by key and keeps the
 * last net_worth it sees. It builds Employment only after the closing brace is read. toJson writes
 * the same single key back.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateNetWorthRequestBody_Profile_EmploymentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateNetWorthRequestBody.Profile.Employment>() {
  /**
   * selectName returns 0 for net_worth and -1 for any other key, and the when below switches on
   * that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("net_worth")

  private val netWorthAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "netWorth")

  override fun fromJson(reader: JsonReader): UpdateNetWorthRequestBody.Profile.Employment  {
    var netWorth: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          netWorth = netWorthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("netWorth",
              "net_worth", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no net_worth, such as {}, fails here, while {"net_worth": 5, "x": 1} yields
    // netWorth 5.
    return UpdateNetWorthRequestBody.Profile.Employment(
        netWorth = netWorth ?: throw Util.missingProperty("netWorth", "net_worth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateNetWorthRequestBody.Profile.Employment?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("net_worth")
    netWorthAdapter.toJson(writer, value_.netWorth)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateNetWorthRequestBody.Profile.Employment)"
}
