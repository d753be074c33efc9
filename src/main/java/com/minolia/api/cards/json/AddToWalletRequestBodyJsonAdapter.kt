/*
 * Reads and writes AddToWalletRequestBody as a JSON object with one required integer key,
 * wallet_provider, decoded by the Int adapter that Moshi supplies.
 */
package com.minolia.api.cards.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddToWalletRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddToWalletRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("wallet_provider")

  private val providerCodeAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "providerCode")

  override fun fromJson(reader: JsonReader): AddToWalletRequestBody {
    // The type is a nullable Int so that null can mark a key not yet seen, distinct from a real
    // value of 0.
    var providerCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName maps wallet_provider to 0 and any other key to -1, and -1 skips both the name
      // and the value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails immediately, and a repeated key keeps the last value.
          providerCode = providerCodeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("providerCode", "wallet_provider", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no wallet_provider key, providerCode stays null and construction fails as a missing
    // property.
    return AddToWalletRequestBody(
        providerCode ?: throw Util.missingProperty("providerCode", "wallet_provider", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddToWalletRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("wallet_provider")
    providerCodeAdapter.toJson(writer, value.providerCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("AddToWalletRequestBody")
    append(')')
  }
}
