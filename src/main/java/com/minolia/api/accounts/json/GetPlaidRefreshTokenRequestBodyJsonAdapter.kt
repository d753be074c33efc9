/*
 * Reads and writes GetPlaidRefreshTokenRequestBody as a JSON object whose one required key,
 * account_id, holds a string, using the String adapter taken from the Moshi instance passed in.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetPlaidRefreshTokenRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPlaidRefreshTokenRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_id")

  private val accountIdAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "accountId")

  override fun fromJson(reader: JsonReader): GetPlaidRefreshTokenRequestBody {
    var accountId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for account_id and -1 for any other key, whose name and value are
      // both skipped.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here, and a repeated key overwrites the earlier value.
          accountId = accountIdAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("accountId", "account_id", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If accountId is still null once the object has ended, the key never appeared.
    return GetPlaidRefreshTokenRequestBody(
        accountId ?: throw Util.missingProperty("accountId", "account_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetPlaidRefreshTokenRequestBody?) {
    if (value == null) {
      // Null input is refused rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_id")
    accountIdAdapter.toJson(writer, value.accountId)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
    append("GeneratedJsonAdapter(").append("GetPlaidRefreshTokenRequestBody")
    append(')')
  }
}
