/*
 * Converts CreateRoundUpPreferenceBody to and from JSON. fromJson reads keys in any order, keeps
 * the last value of a repeated key and skips unknown keys. It builds the object only after the
 * closing brace, when a missing round_to_nearest raises missingProperty. toJson writes all four
 * keys in the same order each time.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateRoundUpPreferenceBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateRoundUpPreferenceBody>() {
  /**
   * Indices 0 to 3 from selectName follow this key order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "source_account",
      "destination_account", "round_to_nearest")

  /**
   * One nullable string adapter serves status, source_account and destination_account.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  /**
   * Uses the primitive int type, as roundToNearest is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "roundToNearest")

  public override fun fromJson(reader: JsonReader): CreateRoundUpPreferenceBody {
    var status: String? = null
    var sourceAccountId: String? = null
    var destinationAccountId: String? = null
    // Boxed Int so that null can mark a round_to_nearest key not yet seen.
    var roundToNearest: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
        1 -> sourceAccountId = stringAdapter.fromJson(reader)
        2 -> destinationAccountId = stringAdapter.fromJson(reader)
        3 -> {
          // A null result is rejected straight away, unlike the three string fields.
          roundToNearest = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("roundToNearest", "round_to_nearest", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateRoundUpPreferenceBody(
        status = status,
        sourceAccountId = sourceAccountId,
        destinationAccountId = destinationAccountId,
        roundToNearest = roundToNearest ?: throw Util.missingProperty("roundToNearest",
            "round_to_nearest", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateRoundUpPreferenceBody?) {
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
   * Capacity 49 is the label's exact length: 21 + 27 + 1.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CreateRoundUpPreferenceBody").append(')') }
}
