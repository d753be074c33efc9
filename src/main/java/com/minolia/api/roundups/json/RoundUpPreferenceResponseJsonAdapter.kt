/*
 * Converts RoundUpPreferenceResponse to and from JSON, with the create body's four keys plus a
 * required id. Parsing gathers fields into local nullable variables while consuming the whole
 * object, then enforces the two required ones. Writing emits all five keys in declaration order.
 */
package com.minolia.api.roundups.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoundUpPreferenceResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoundUpPreferenceResponse>() {
  /**
   * selectName returns 0 for id through 4 for round_to_nearest, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "source_account",
      "destination_account", "round_to_nearest")

  /**
   * Non-null string adapter used only for id; the nullable fields go through stringAdapter
   * instead.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "roundToNearest")

  public override fun fromJson(reader: JsonReader): RoundUpPreferenceResponse {
    // Each local stays null until its key is read, which is how absent keys are detected after the
    // loop.
    var id: String? = null
    var status: String? = null
    var sourceAccountId: String? = null
    var destinationAccountId: String? = null
    var roundToNearest: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A value that decodes to null for id is rejected with unexpectedNull, naming both the
          // property and the key.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> status = stringAdapter.fromJson(reader)
        2 -> sourceAccountId = stringAdapter.fromJson(reader)
        3 -> destinationAccountId = stringAdapter.fromJson(reader)
        4 -> {
          roundToNearest = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("roundToNearest", "round_to_nearest", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value lets unknown keys appear anywhere in the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so an object missing id or round_to_nearest is fully
    // consumed before missingProperty is thrown.
    return RoundUpPreferenceResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status,
        sourceAccountId = sourceAccountId,
        destinationAccountId = destinationAccountId,
        roundToNearest = roundToNearest ?: throw Util.missingProperty("roundToNearest",
            "round_to_nearest", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RoundUpPreferenceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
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
   * Capacity 47: 21 prefix characters, 25 for the class name, one parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RoundUpPreferenceResponse").append(')') }
}
