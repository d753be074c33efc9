/*
 * Maps a one-key JSON object such as {"id": "p1"} to PortfolioResponse and back, exposing the
 * value as portfolioId. Any other keys in the input are skipped.
 */
package com.minolia.api.portfolios.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PortfolioResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortfolioResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portfolioId")

  override fun fromJson(reader: JsonReader): PortfolioResponse {
    var portfolioId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages name both the property portfolioId and the key id, since the two differ.
        0 -> portfolioId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portfolioId",
            "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // portfolioId is still null here only when the object had no id key, for example {} or
    // {"name": "x"}.
    return PortfolioResponse(
        portfolioId = portfolioId ?: throw Util.missingProperty("portfolioId", "id", reader)
    )
  }

  /**
   * Exactly one key is written, so a field added to PortfolioResponse is not serialized unless it
   * is also added here.
   */
  override fun toJson(writer: JsonWriter, value_: PortfolioResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.portfolioId)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PortfolioResponse").append(')')
  }
}
