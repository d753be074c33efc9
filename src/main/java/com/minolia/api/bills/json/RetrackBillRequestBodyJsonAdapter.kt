/*
 * Reads and writes RetrackBillRequestBody as a JSON object with two required string keys,
 * occurrence and status, both handled by one shared String adapter. Unknown keys are skipped, and
 * a missing or null key throws.
 */
package com.minolia.api.bills.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RetrackBillRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RetrackBillRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("occurrence", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "occurrence")

  /**
   * Keys may arrive in either order. Each value is checked for null as it is read, and absence is
   * checked once the object closes.
   */
  public override fun fromJson(reader: JsonReader): RetrackBillRequestBody {
    var occurrence: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> occurrence = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurrence", "occurrence", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
      }
    }
    reader.endObject()
    return RetrackBillRequestBody(
        occurrence = occurrence ?: throw Util.missingProperty("occurrence", "occurrence", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Writes occurrence, then status; a null value throws rather than being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: RetrackBillRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("occurrence")
    stringAdapter.toJson(writer, value_.occurrence)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 44 is 21 prefix characters, 22 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RetrackBillRequestBody")
      append(')')
  }
}
