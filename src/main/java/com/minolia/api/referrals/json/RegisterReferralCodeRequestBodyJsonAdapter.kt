/*
 * Converts objects such as {"code": "ABC"} to RegisterReferralCodeRequestBody and back. The
 * property and the JSON key share the name code.
 */
package com.minolia.api.referrals.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegisterReferralCodeRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterReferralCodeRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun fromJson(reader: JsonReader): RegisterReferralCodeRequestBody {
    var code: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only a null value is rejected here; the string content is not checked.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"other": 1} skips the unknown key and then fails here, because code was never
    // set.
    return RegisterReferralCodeRequestBody(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterReferralCodeRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes a one-key object, for example {"code":"ABC"} for a body whose code is ABC.
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  /**
   * Capacity 53 is the 21-character prefix plus the 31-character class name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RegisterReferralCodeRequestBody").append(')')
  }
}
