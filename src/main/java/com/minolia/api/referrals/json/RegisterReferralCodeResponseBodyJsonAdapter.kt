/*
 * Reads and writes a one-key object such as {"valid": true} as RegisterReferralCodeResponseBody,
 * mapping the key valid to the property isValid. The flag is required in both directions.
 */
package com.minolia.api.referrals.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RegisterReferralCodeResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterReferralCodeResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("valid")

  /**
   * Boolean::class.java is the primitive boolean type, unlike the boxed type used for the optional
   * sustainable flag in the portfolio metadata adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isValid")

  override fun fromJson(reader: JsonReader): RegisterReferralCodeResponseBody {
    var isValid: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isValid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isValid",
            "valid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"valid": false} yields isValid false. An object with no valid key, even one holding only
    // unknown keys, throws here.
    return RegisterReferralCodeResponseBody(
        isValid = isValid ?: throw Util.missingProperty("isValid", "valid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterReferralCodeResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("valid")
    booleanAdapter.toJson(writer, value_.isValid)
    writer.endObject()
  }

  /**
   * Capacity 54 is 21 for the prefix, 32 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("RegisterReferralCodeResponseBody").append(')')
  }
}
