/*
 * Converts OrderRequestBody.AssetAmount to and from a JSON object with string keys asset_code and
 * type and a numeric value. All three are required: fromJson rejects a null as soon as it is read
 * and an absent key after endObject, then calls the primary constructor. toJson writes the keys in
 * that order, reusing one String adapter for both text fields.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrderRequestBody_AssetAmountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderRequestBody.AssetAmount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "type", "value")

  private val assetCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetCode")

  /**
   * Requested for the primitive double type and used for the value field in both directions.
   */
  private val valueAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): OrderRequestBody.AssetAmount {
    var assetCode: String? = null
    var type: String? = null
    var value: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assetCode = assetCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode",
            "asset_code", reader)
        1 -> type = assetCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Errors for this field name the property value__ alongside the JSON key value.
        2 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderRequestBody.AssetAmount(
        assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderRequestBody.AssetAmount?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_code")
    assetCodeAdapter.toJson(writer, value.assetCode)
    writer.name("type")
    assetCodeAdapter.toJson(writer, value.type)
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 50 = 21 for the prefix, 28 for OrderRequestBody.AssetAmount and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OrderRequestBody.AssetAmount").append(')')
    }
}
