/*
 * Converts RoundUpUpdatePreferenceResponse to and from JSON with the same four keys as the create
 * body. fromJson reads keys in any order, skips unknown ones and requires only round_to_nearest.
 * toJson writes every key in a fixed order.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoundUpUpdatePreferenceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoundUpUpdatePreferenceResponse>() {
  /**
   * Key positions become the selectName indices 0 to 3 used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "source_account",
      "destination_account", "round_to_nearest")

  /**
   * Shared nullable adapter for status and both account ids.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  /**
   * Primitive int adapter; roundToNearest cannot hold null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "roundToNearest")

  public override fun fromJson(reader: JsonReader): RoundUpUpdatePreferenceResponse {
    var status: String? = null
    var sourceAccountId: String? = null
    var destinationAccountId: String? = null
    var roundToNearest: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
        1 -> sourceAccountId = stringAdapter.fromJson(reader)
        2 -> destinationAccountId = stringAdapter.fromJson(reader)
        // round_to_nearest is the only key whose null value is an error.
        3 -> {
          roundToNearest = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("roundToNearest", "round_to_nearest", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, name and value alike, so extra keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A round_to_nearest key that never appeared is reported with missingProperty; absent string
    // keys leave their fields null.
    return RoundUpUpdatePreferenceResponse(
        status = status,
        sourceAccountId = sourceAccountId,
        destinationAccountId = destinationAccountId,
        roundToNearest = roundToNearest ?: throw Util.missingProperty("roundToNearest",
            "round_to_nearest", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoundUpUpdatePreferenceResponse?) {
    // Null values are rejected, and the message points to nullSafe() for nullable use.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("source_account")
    stringAdapter.toJson(writer, value_.sourceAccountId)
    writer.name("destination_account")
    stringAdapter.toJson(writer, value_.destinationAccountId)
    writer.name("round_to_nearest")
    intAdapter.toJson(writer, value_.roundToNearest)
    writer.endObject()
  }

  /**
   * Capacity 53 is 21 + 31 + 1 characters.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("RoundUpUpdatePreferenceResponse").append(')') }
}
