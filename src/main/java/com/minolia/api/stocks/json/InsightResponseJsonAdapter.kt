/*
 * Maps InsightResponse to and from a JSON object with the keys slug and assets. fromJson collects
 * each known key into a nullable local and skips unknown keys. Only after endObject does it check
 * that both keys were seen. toJson writes the two keys in that same order and rejects a null
 * value.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InsightResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InsightResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slug", "assets")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "slug")

  // Adapter for a list of strings
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "assets")

  /**
   * The capacity of 37 is exactly the length of the returned string.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("InsightResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): InsightResponse {
    var slug: String? = null
    var assets: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit null for either key fails here
      // through unexpectedNull, while a key that never appears fails later through
      // missingProperty. An empty array for assets is accepted.
      when (reader.selectName(options)) {
        0 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
        1 -> assets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets",
            "assets", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InsightResponse(
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
        assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InsightResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("slug")
      stringAdapter.toJson(writer, value.slug)
      writer.name("assets")
      listOfStringAdapter.toJson(writer, value.assets)
      writer.endObject()
    }
}
