/*
 * Reads and writes a single UserAgreement as a JSON object with a Boolean agreed and a String
 * status, both required. fromJson collects each value as it appears, skips unknown keys and builds
 * the object after the closing brace. toJson always writes both keys in the same order.
 */
package com.minolia.api.user.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAgreementsResponse_UserAgreementJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserAgreementsResponse.UserAgreement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("agreed", "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "agreed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): UserAgreementsResponse.UserAgreement {
    var agreed: Boolean? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null from the Boolean adapter is turned into an error that names both the Kotlin
          // property and the JSON key.
          agreed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreed", "agreed", reader)
        }
        1 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so an object that lacks both keys reports agreed
    // first.
    return UserAgreementsResponse.UserAgreement(
        agreed = agreed ?: throw Util.missingProperty("agreed", "agreed", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserAgreementsResponse.UserAgreement?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("agreed")
    booleanAdapter.toJson(writer, value.agreed)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * 58 is the exact length of the result: a 21-character prefix, a 36-character name and the
   * closing bracket.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("UserAgreementsResponse.UserAgreement").append(')') }
}
