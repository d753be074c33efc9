/*
 * Converts UpdateCardExpiryDateRequestBody to and from a JSON object with two required strings,
 * status and card_expiry_date. fromJson rejects a null or absent value for either key, and toJson
 * writes them in that order.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCardExpiryDateRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCardExpiryDateRequestBody>() {
  /**
   * One adapter serves both properties because both are plain String with no qualifiers; the name
   * "status" only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  private val options: JsonReader.Options = JsonReader.Options.of("status", "card_expiry_date")

  override fun fromJson(reader: JsonReader): UpdateCardExpiryDateRequestBody {
    var status: String? = null
    var expiryDate: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        // Index 1 is card_expiry_date, which fills expiryDate; the JSON name and the Kotlin name
        // differ, and both go into the error.
        1 -> expiryDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryDate",
          "card_expiry_date", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // For {"status": "x"} the loop ends with expiryDate still null, so construction throws and
    // names card_expiry_date.
    return UpdateCardExpiryDateRequestBody(
      status = status ?: throw Util.missingProperty("status", "status", reader),
      expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "card_expiry_date", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateCardExpiryDateRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("card_expiry_date")
    stringAdapter.toJson(writer, value.expiryDate)
    writer.endObject()
  }

  /**
   * 53 is the exact built length: 21 prefix characters, 31 for the type name and 1 bracket.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("UpdateCardExpiryDateRequestBody").append(')')
  }
}
