/*
 * Reads and writes GetPlaidLinkTokenRequestBody with Moshi, mapping client_name,
 * android_package_name and account_id to its three properties. fromJson fills a local for each
 * known name and skips unknown names. It constructs the body only once the object is closed, so a
 * missing required name throws before any instance exists. toJson writes the three names in the
 * order of the options list.
 */
package com.minolia.api.userinstitutions.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetPlaidLinkTokenRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPlaidLinkTokenRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client_name",
      "android_package_name", "account_id")

  private val clientNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "clientName")

  /**
   * Typed String? so that JSON null is accepted for account_id. An absent key and an explicit null
   * both yield a null accountIdToUpdate.
   */
  private val accountIdToUpdateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountIdToUpdate")

  override fun fromJson(reader: JsonReader): GetPlaidLinkTokenRequestBody {
    var clientName: String? = null
    var androidPackageName: String? = null
    var accountIdToUpdate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientName = clientNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientName", "client_name", reader)
        // clientNameAdapter is reused because both required fields are plain strings. A null here
        // throws, naming androidPackageName and its JSON key.
        1 -> androidPackageName = clientNameAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("androidPackageName", "android_package_name", reader)
        2 -> accountIdToUpdate = accountIdToUpdateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPlaidLinkTokenRequestBody(
        clientName = clientName ?: throw Util.missingProperty("clientName", "client_name", reader),
        androidPackageName = androidPackageName ?: throw
            Util.missingProperty("androidPackageName", "android_package_name", reader),
        accountIdToUpdate = accountIdToUpdate
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPlaidLinkTokenRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_name")
    clientNameAdapter.toJson(writer, value_.clientName)
    writer.name("android_package_name")
    clientNameAdapter.toJson(writer, value_.androidPackageName)
    writer.name("account_id")
    // When accountIdToUpdate is null, JsonWriter leaves account_id out entirely unless
    // serializeNulls is on.
    accountIdToUpdateAdapter.toJson(writer, value_.accountIdToUpdate)
    writer.endObject()
  }

  /**
   * 50 = 21 for the prefix + 28 for the class name + 1 for the closing paren.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetPlaidLinkTokenRequestBody").append(')') }
}
