/*
 * Reads and writes `UpdateAccountStatusBody` as a one-key JSON object through Moshi's String
 * adapter. `fromJson` skips any other keys and throws when `status` is absent or null. `toJson`
 * throws a `NullPointerException` for a null body instead of writing JSON null.
 */
package com.minolia.api.accounts.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAccountStatusBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateAccountStatusBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Capacity 45 is the exact text length: 21 for the prefix, 23 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UpdateAccountStatusBody").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateAccountStatusBody {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // `endObject` runs before the `status` check, so a missing status is reported only after the
    // whole object has been read.
    reader.endObject()
    return UpdateAccountStatusBody(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAccountStatusBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
