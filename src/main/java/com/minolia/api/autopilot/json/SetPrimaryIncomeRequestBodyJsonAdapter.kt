/*
 * Serialises and parses SetPrimaryIncomeRequestBody as a two-key JSON object, reading keys in any
 * order and writing primary_income before status. Both keys are required: a null value throws
 * while reading, and an absent key throws once the object has ended.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class SetPrimaryIncomeRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetPrimaryIncomeRequestBody>() {
  /**
   * Index 0 maps to primary_income and index 1 to status in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("primary_income", "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPrimaryIncome")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Capacity 49 covers the 21-character prefix, the 27-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SetPrimaryIncomeRequestBody").append(')') }

  public override fun fromJson(reader: JsonReader): SetPrimaryIncomeRequestBody? {
    var isPrimaryIncome: Boolean? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isPrimaryIncome = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isPrimaryIncome", "primary_income", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unknown keys were skipped in the loop, so extra fields in the input do not cause a failure
    // here.
    return SetPrimaryIncomeRequestBody(
        isPrimaryIncome = isPrimaryIncome ?: throw missingProperty("isPrimaryIncome",
            "primary_income", reader),
        status = status ?: throw missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SetPrimaryIncomeRequestBody?) {
    // Null cannot be written directly; as the message says, nullSafe() wraps the adapter to handle
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("primary_income")
    booleanAdapter.toJson(writer, value.isPrimaryIncome)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
