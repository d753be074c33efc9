/*
 * Converts UpdateDocumentRequestBody.DocumentNumbers to and from a JSON object with the keys
 * "cardnumber", "number" and "expiry". One String adapter, held as cardNumberAdapter, reads and
 * writes all three values. All three fields are optional: a missing key leaves its field null, and
 * unknown keys are skipped. On output the keys always come in the same fixed order, whatever order
 * they had on input.
 */
package com.minolia.api.user.json

import com.minolia.api.user.json.UpdateDocumentRequestBody.DocumentNumbers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class UpdateDocumentRequestBody_DocumentNumbersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DocumentNumbers>() {
  /**
   * The position of each name here is the index that selectName returns: 0 is cardnumber, 1 is
   * number and 2 is expiry. Reordering this list without the when branches would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardnumber", "number", "expiry")

  private val cardNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cardNumber")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): DocumentNumbers {
    reader.beginObject()
    var cardNumber: String? = null
    var number: String? = null
    var expiry: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options))  {
        0 -> cardNumber = cardNumberAdapter.fromJson(reader)
        // The adapter named for cardNumber is shared by all three fields because each is a plain
        // nullable String.
        1 -> number = cardNumberAdapter.fromJson(reader)
        2 -> expiry = cardNumberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping keeps parsing going past keys this class does not model, for example
          // {"cardnumber":"1","extra":true} still yields a result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DocumentNumbers(
        cardNumber = cardNumber,
        number = number,
        expiry = expiry
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: DocumentNumbers?) {
    if (value == null) 
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // Every key is written in turn, each through the shared String adapter.
    writer.beginObject()
    writer.name("cardnumber")
    cardNumberAdapter.toJson(writer, value.cardNumber)
    writer.name("number")
    cardNumberAdapter.toJson(writer, value.number)
    writer.name("expiry")
    cardNumberAdapter.toJson(writer, value.expiry)
    writer.endObject()
  }

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("UpdateDocumentRequestBody.DocumentNumbers").append(')')
    }
}
