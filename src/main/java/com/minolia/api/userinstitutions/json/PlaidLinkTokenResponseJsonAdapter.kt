/*
 * Converts PlaidLinkTokenResponse to and from a JSON object holding one link_token string.
 * fromJson loops over the names, keeps link_token and skips the rest, then requires that it was
 * seen. toJson writes just that name.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlaidLinkTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaidLinkTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("link_token")

  private val linkTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "linkToken")

  override fun fromJson(reader: JsonReader): PlaidLinkTokenResponse {
    var linkToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, so {"link_token":null} fails here, while {} reaches the
        // missing-property check below.
        0 -> linkToken = linkTokenAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("linkToken", "link_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaidLinkTokenResponse(
        linkToken = linkToken ?: throw Util.missingProperty("linkToken", "link_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaidLinkTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link_token")
    linkTokenAdapter.toJson(writer, value_.linkToken)
    writer.endObject()
  }

  /**
   * 44 is the result's length: 21 + 22 for PlaidLinkTokenResponse + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PlaidLinkTokenResponse").append(')') }
}
