/*
 * Maps GlobalSpendingTargetResponse to and from JSON by matching each name against a four-entry
 * option table and dispatching on its index to one of four field adapters. Values collect in
 * nullable locals while the object is read, and the constructor runs only after endObject, so key
 * order in the input does not matter. Only "id" is enforced: a null or missing id throws, while
 * the other three may be null or absent.
 */
package com.minolia.api.globalspendingtargets.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GlobalSpendingTargetResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalSpendingTargetResponse>() {
  /**
   * Indices 0 to 3 follow this order and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "category", "amount", "target_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "id")

  /**
   * Uses the boxed Integer class so that a JSON null for "category" reads as null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "categoryId")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      setOf(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "target_date")

  override fun fromJson(reader: JsonReader): GlobalSpendingTargetResponse {
    var id: String? = null
    var categoryId: Int? = null
    var amount: Double? = null
    var targetDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> categoryId = integerAdapter.fromJson(reader)
        2 -> amount = doubleAdapter.fromJson(reader)
        3 -> targetDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An id never seen in the loop throws here as a missing property, distinct from the
    // explicit-null error raised inside it.
    return GlobalSpendingTargetResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        categoryId = categoryId,
        amount = amount,
        targetDate = targetDate
    )
  }

  override fun toJson(writer: JsonWriter, value: GlobalSpendingTargetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("category")
    integerAdapter.toJson(writer, value.categoryId)
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("target_date")
    nullableStringAdapter.toJson(writer, value.targetDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GlobalSpendingTargetResponse").append(')')
  }
}
