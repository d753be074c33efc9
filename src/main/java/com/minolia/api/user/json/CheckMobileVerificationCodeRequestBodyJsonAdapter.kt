/*
 * Converts CheckMobileVerificationCodeRequestBody to and from a one-key JSON object. fromJson
 * keeps the last string read for verification_code, skips other keys and fails on a null value or
 * a missing key. toJson writes the code under that key.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckMobileVerificationCodeRequestBodyJsonAdapter(moshi:
    Moshi) : JsonAdapter<CheckMobileVerificationCodeRequestBody>() {
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CheckMobileVerificationCodeRequestBody")
          .append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("verification_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationCode")

  public override fun fromJson(reader: JsonReader): CheckMobileVerificationCodeRequestBody {
      // Stays null until the key is read. If the key appears more than once, the later value
      // replaces the earlier one.
      var verificationCode: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null throws here. An empty string is accepted as a value.
          0 -> verificationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationCode",
              "verification_code", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Reaching this point with no value, as for {}, throws a missing-property error.
      return CheckMobileVerificationCodeRequestBody(
          verificationCode = verificationCode ?: throw Util.missingProperty("verificationCode", "verification_code", reader)
      )
  }

  /**
   * A null body throws; otherwise the stored code is written back unchanged.
   */
  public override fun toJson(writer: JsonWriter, value_: CheckMobileVerificationCodeRequestBody?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("verification_code")
      stringAdapter.toJson(writer, value_.verificationCode)
      writer.endObject()
  }
}
