/*
 * Reads and writes the aggregate block of a jars listing, a JSON object whose only known key,
 * total_balance, holds a string. Any other keys inside the block are skipped. The balance must be
 * present and non-null, or fromJson throws. It stays a string in both directions, with no numeric
 * parsing.
 */
package com.minolia.api.jars.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetJarsResponse_AggregateResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetJarsResponse.AggregateResult>() {
  /**
   * A single entry, so selectName yields 0 for total_balance and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_balance")

  private val totalBalanceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "totalBalance")

  /**
   * 53 covers the 21-character prefix, the 31-character nested type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GetJarsResponse.AggregateResult").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetJarsResponse.AggregateResult {
    var totalBalance: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalBalance = totalBalanceAdapter.fromJson(reader)
          if (totalBalance == null) {
            throw Util.unexpectedNull("totalBalance", "total_balance", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (totalBalance == null) {
      throw Util.missingProperty("totalBalance", "total_balance", reader)
    }
    return GetJarsResponse.AggregateResult(
        totalBalance = totalBalance
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetJarsResponse.AggregateResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_balance")
    totalBalanceAdapter.toJson(writer, value_.totalBalance)
    writer.endObject()
  }
}
