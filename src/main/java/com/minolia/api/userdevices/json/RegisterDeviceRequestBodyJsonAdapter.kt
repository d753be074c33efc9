/*
 * Converts RegisterDeviceRequestBody to and from a JSON object with Moshi. fromJson walks the
 * object's names and stores each known value in a local. It then builds the body, throwing if a
 * required name was absent or null. toJson writes all three names in a fixed order. One String
 * adapter serves both required fields, and a second serves the nullable push token.
 */
package com.minolia.api.userdevices.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterDeviceRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterDeviceRequestBody>() {
  /**
   * The position of each name here is the branch number selectName returns below, so the list and
   * the branches must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_name", "device_type",
      "push_token")

  private val deviceNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "deviceName")

  private val pushTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pushToken")

  override fun fromJson(reader: JsonReader): RegisterDeviceRequestBody {
    var deviceName: String? = null
    var deviceType: String? = null
    var pushToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> deviceName = deviceNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceName", "device_name", reader)
        // A repeated key overwrites the earlier value. An explicit null throws at once, while an
        // absent key is caught after the loop.
        1 -> deviceType = deviceNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceType", "device_type", reader)
        2 -> pushToken = pushTokenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterDeviceRequestBody(
        deviceName = deviceName ?: throw Util.missingProperty("deviceName", "device_name", reader),
        deviceType = deviceType ?: throw Util.missingProperty("deviceType", "device_type", reader),
        pushToken = pushToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterDeviceRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_name")
    deviceNameAdapter.toJson(writer, value_.deviceName)
    writer.name("device_type")
    deviceNameAdapter.toJson(writer, value_.deviceType)
    writer.name("push_token")
    // A null pushToken is written as JSON null, which JsonWriter drops along with its name unless
    // serializeNulls is on.
    pushTokenAdapter.toJson(writer, value_.pushToken)
    writer.endObject()
  }

  /**
   * 47 is the exact length of the result: 21 for the prefix, 25 for the class name and 1 for the
   * closing paren.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceRequestBody").append(')') }
}
