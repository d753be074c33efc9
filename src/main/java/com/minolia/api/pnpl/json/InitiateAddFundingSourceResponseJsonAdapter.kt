/*
 * Parses and writes InitiateAddFundingSourceResponse as a JSON object with id and redirectUrl
 * strings, both required. fromJson walks the object key by key through one shared String adapter
 * and skips anything else. It builds the result only after endObject, so a missing key is reported
 * after the whole object has been consumed. toJson writes id before redirectUrl and rejects a null
 * value.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
public class InitiateAddFundingSourceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InitiateAddFundingSourceResponse>() {
  /**
   * selectName returns 0 for id and 1 for redirectUrl, following this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "redirectUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 54 matches the string exactly: 21 prefix characters, 32 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("InitiateAddFundingSourceResponse").append(')') }

  @Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
  override fun fromJson(reader: JsonReader): InitiateAddFundingSourceResponse {
    var id: String? = null
    var redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@InitiateAddFundingSourceResponseJsonAdapter.options)) {
        0 -> id = this@InitiateAddFundingSourceResponseJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        // A JSON null for redirectUrl fails at once, with an error naming both the property and
        // the key.
        1 -> redirectUrl =
            this@InitiateAddFundingSourceResponseJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("redirectUrl", "redirectUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only id fails here, reporting redirectUrl as missing.
    return InitiateAddFundingSourceResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirectUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, v_: InitiateAddFundingSourceResponse?) {
    if (v_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    this@InitiateAddFundingSourceResponseJsonAdapter.stringAdapter.toJson(writer, v_.id)
    writer.name("redirectUrl")
    this@InitiateAddFundingSourceResponseJsonAdapter.stringAdapter.toJson(writer, v_.redirectUrl)
    writer.endObject()
  }
}
