/*
 * Converts PinSetupUrlResponse to and from a JSON object with three string keys. fromJson takes
 * the keys in any order, collects their values in nullable locals and skips unknown keys, then
 * builds the object after endObject. toJson writes the keys back in a fixed order.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinSetupUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PinSetupUrlResponse>() {
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "changePinUrl")

  private val options: JsonReader.Options = JsonReader.Options.of("pin_change_url",
      "success_redirect_url", "failure_redirect_url")

  override fun fromJson(reader: JsonReader): PinSetupUrlResponse {
    var changePinUrl: String? = null
    var successRedirectUrl: String? = null
    var failureRedirectUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0, 1 or 2 by the key's place in options, or -1 for any other key; a
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> changePinUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changePinUrl",
            "pin_change_url", reader)
        1 -> successRedirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("successRedirectUrl",
          "success_redirect_url", reader)
        2 -> failureRedirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failureRedirectUrl",
            "failure_redirect_url", reader)
        -1 -> {
          // A -1 leaves the name unread, so the name is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An absent key fails only here, after the whole object is read; an explicit null has already
    // failed inside the loop.
    return PinSetupUrlResponse(
      changePinUrl = changePinUrl ?: throw Util.missingProperty("changePinUrl", "pin_change_url", reader),
      successRedirectUrl = successRedirectUrl ?: throw Util.missingProperty("successRedirectUrl", "success_redirect_url", reader),
      failureRedirectUrl = failureRedirectUrl ?: throw Util.missingProperty("failureRedirectUrl", "failure_redirect_url", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: PinSetupUrlResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin_change_url")
    stringAdapter.toJson(writer, value.changePinUrl)
    writer.name("success_redirect_url")
    stringAdapter.toJson(writer, value.successRedirectUrl)
    writer.name("failure_redirect_url")
    stringAdapter.toJson(writer, value.failureRedirectUrl)
    writer.endObject()
  }

  /**
   * 41 is the exact result length: 21 for the prefix, 19 for the type name and 1 for the bracket.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("PinSetupUrlResponse").append(')')
  }
}
