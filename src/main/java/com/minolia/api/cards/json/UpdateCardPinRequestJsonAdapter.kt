/*
 * Converts UpdateCardPinRequest to and from a JSON object with the single string key pin. Other
 * keys are read past and dropped, and a missing or null pin is an error.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCardPinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCardPinRequest>() {
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pin")

  private val options: JsonReader.Options = JsonReader.Options.of("pin")

  override fun fromJson(reader: JsonReader): UpdateCardPinRequest {
    var pin: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If pin appears twice, the second value replaces the first.
        0 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For {} the loop never runs and pin stays null, so this throws.
    return UpdateCardPinRequest(
      pin = pin ?: throw Util.missingProperty("pin", "pin", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateCardPinRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin")
    stringAdapter.toJson(writer, value.pin)
    writer.endObject()
  }

  /**
   * 42 is 21 for the prefix, 20 for the type name and 1 for the bracket.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("UpdateCardPinRequest").append(')')
  }
}
