/*
 * Serialises InitiateAddFundingSourceRequest as a JSON object with reference_id and redirect_uri,
 * and parses it back. The Kotlin property id travels under the key reference_id, so error messages
 * name both. One String adapter serves both fields. fromJson rejects null values at once and
 * absent keys once the object closes, while toJson writes reference_id and then redirect_uri.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
public class InitiateAddFundingSourceRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InitiateAddFundingSourceRequest>() {
  /**
   * The order here fixes the selectName results: 0 for reference_id and 1 for redirect_uri.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reference_id", "redirect_uri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 53 is the exact length: 21 prefix characters, 31 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("InitiateAddFundingSourceRequest").append(')') }

  @Suppress("CONTEXT_RECEIVERS_DEPRECATED", "CONTEXT_RECEIVERS_WITHOUT_FEATURE_NO_RECEIVERS")
  override fun fromJson(reader: JsonReader): InitiateAddFundingSourceRequest {
    var id: String? = null
    var redirectUri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@InitiateAddFundingSourceRequestJsonAdapter.options)) {
        0 -> id = this@InitiateAddFundingSourceRequestJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "reference_id", reader)
        // A repeated key overwrites the earlier value, and an unknown key is skipped along with
        // its value.
        1 -> redirectUri =
            this@InitiateAddFundingSourceRequestJsonAdapter.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("redirectUri", "redirect_uri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InitiateAddFundingSourceRequest(
        id = id ?: throw Util.missingProperty("id", "reference_id", reader),
        redirectUri = redirectUri ?: throw Util.missingProperty("redirectUri", "redirect_uri", reader)
    )
  }

  override fun toJson(writer: JsonWriter, v_: InitiateAddFundingSourceRequest?) {
    // Writing a null request throws; wrapping the adapter with nullSafe() turns it into JSON null.
    if (v_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("reference_id")
    this@InitiateAddFundingSourceRequestJsonAdapter.stringAdapter.toJson(writer, v_.id)
    writer.name("redirect_uri")
    this@InitiateAddFundingSourceRequestJsonAdapter.stringAdapter.toJson(writer, v_.redirectUri)
    writer.endObject()
  }
}
