/*
 * Converts IncomeGroupResponse to and from a JSON object with seven snake_case keys, using value
 * adapters obtained from the Moshi instance at construction. Reading collects fields into nullable
 * locals in any key order, then builds the object once the JSON object ends. Writing emits every
 * key in a fixed order. A required key whose value is null throws as soon as it is read, while an
 * absent required key throws only after the whole object has been consumed.
 */
package com.minolia.api.autopilot.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class IncomeGroupResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncomeGroupResponse>() {
  /**
   * Positions in this list are the branch numbers in fromJson, so reordering or adding names means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "name",
      "last_received_amount", "last_received_into", "expected_date", "primary_income")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "lastAmountReceived")

  /**
   * Uses the same String type as stringAdapter but is typed nullable, so a JSON null for
   * expected_date is accepted instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expectedDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPrimaryIncome")

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("IncomeGroupResponse").append(')') }

  public override fun fromJson(reader: JsonReader): IncomeGroupResponse? {
    var id: String? = null
    var status: String? = null
    var name: String? = null
    var lastAmountReceived: Float? = null
    var lastReceivedInto: String? = null
    var expectedDate: String? = null
    var isPrimaryIncome: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of a matched key in options, or -1 without consuming the
      // name; a repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
            reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
            "status", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
            reader)
        3 -> lastAmountReceived = floatAdapter.fromJson(reader) ?: throw
            unexpectedNull("lastAmountReceived", "last_received_amount", reader)
        4 -> lastReceivedInto = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("lastReceivedInto", "last_received_into", reader)
        // There is no null check here, so both a JSON null and an absent key leave expectedDate
        // null.
        5 -> expectedDate = nullableStringAdapter.fromJson(reader)
        6 -> isPrimaryIncome = booleanAdapter.fromJson(reader) ?: throw
            unexpectedNull("isPrimaryIncome", "primary_income", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name alone would leave its value as the next token and throw the loop out
          // of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IncomeGroupResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        status = status ?: throw missingProperty("status", "status", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        lastAmountReceived = lastAmountReceived ?: throw
            missingProperty("lastAmountReceived", "last_received_amount", reader),
        lastReceivedInto = lastReceivedInto ?: throw
            missingProperty("lastReceivedInto", "last_received_into", reader),
        expectedDate = expectedDate,
        isPrimaryIncome = isPrimaryIncome ?: throw
            missingProperty("isPrimaryIncome", "primary_income", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: IncomeGroupResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("last_received_amount")
    floatAdapter.toJson(writer, value.lastAmountReceived)
    writer.name("last_received_into")
    stringAdapter.toJson(writer, value.lastReceivedInto)
    writer.name("expected_date")
    nullableStringAdapter.toJson(writer, value.expectedDate)
    writer.name("primary_income")
    booleanAdapter.toJson(writer, value.isPrimaryIncome)
    writer.endObject()
  }
}
