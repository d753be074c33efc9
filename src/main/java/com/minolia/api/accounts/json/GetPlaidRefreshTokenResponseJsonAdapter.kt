/*
 * Reads and writes GetPlaidRefreshTokenResponse as a JSON object with one required string key,
 * refresh_token, using a String adapter taken from the given Moshi instance.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetPlaidRefreshTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPlaidRefreshTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refresh_token")

  private val refreshTokenAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java, emptySet(), "refreshToken")

  override fun fromJson(reader: JsonReader): GetPlaidRefreshTokenResponse {
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 means refresh_token, and -1 means an unrecognized key, which is skipped along with
      // its value so that extra fields are tolerated.
      when (reader.selectName(options)) {
        0 -> {
          // A null value is rejected at once, and if the key repeats, the last value wins.
          refreshToken = refreshTokenAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("refreshToken", "refresh_token", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves refreshToken null, and parsing fails here after endObject.
    return GetPlaidRefreshTokenResponse(
        refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetPlaidRefreshTokenResponse?) {
    // Null input throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refresh_token")
    refreshTokenAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
    append("GeneratedJsonAdapter(").append("GetPlaidRefreshTokenResponse")
    append(')')
  }
}
