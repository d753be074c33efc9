/*
 * Converts the mobile-phone Profile to and from a JSON object holding one required string under
 * mobile_phone, where the JSON key differs from the Kotlin name mobilePhone. Values go through a
 * String adapter from Moshi. Unknown keys are skipped. A JSON null or absent mobile_phone throws
 * while reading. Writing always emits the single mobile_phone key.
 */
package com.minolia.api.user.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateMobilePhoneRequestBody_ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateMobilePhoneRequestBody.Profile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mobile_phone")

  /**
   * The third argument, mobilePhone, is the Kotlin property name; the JSON key is set by options.
   */
  private val mobilePhoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobilePhone")

  override fun fromJson(reader: JsonReader): UpdateMobilePhoneRequestBody.Profile {
    var mobilePhone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages give both names, mobilePhone and mobile_phone, so failures point to the
        // Kotlin property and the JSON key.
        0 -> mobilePhone = mobilePhoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobilePhone",
            "mobile_phone", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateMobilePhoneRequestBody.Profile(
        mobilePhone = mobilePhone ?: throw Util.missingProperty("mobilePhone", "mobile_phone",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateMobilePhoneRequestBody.Profile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobile_phone")
    mobilePhoneAdapter.toJson(writer, value.mobilePhone)
    writer.endObject()
  }

  /**
   * Capacity 58 is 21 for the prefix, 36 for UpdateMobilePhoneRequestBody.Profile and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("UpdateMobilePhoneRequestBody.Profile").append(')') }
}
