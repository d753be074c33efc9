/*
 * Reads and writes BasiqLinkUrlResponse as a JSON object with one url field. fromJson scans every
 * name, keeps the last url value seen and skips everything else, then throws if url never
 * appeared. toJson rejects a null response and writes the single name.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BasiqLinkUrlResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BasiqLinkUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): BasiqLinkUrlResponse {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returned -1 without consuming the name, so both the name and its whole
          // value, nested object or array included, must be skipped before the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BasiqLinkUrlResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BasiqLinkUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("BasiqLinkUrlResponse").append(')') }
}
