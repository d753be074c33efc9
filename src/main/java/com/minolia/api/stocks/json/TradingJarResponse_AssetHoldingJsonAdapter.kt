/*
 * Converts one asset holding between a snake_case JSON object and TradingJarResponse.AssetHolding.
 * This adapter can serve as the element adapter for the holdings list in the jar. fromJson gathers
 * five required fields into nullable locals and rejects explicit nulls as they are read. It
 * rejects absent keys only after the object ends, then builds the holding, and toJson writes the
 * fields back in the same order.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util

public class TradingJarResponse_AssetHoldingJsonAdapter(moshi: Moshi) :
    JsonAdapter<TradingJarResponse.AssetHolding>() {
  /**
   * Each position here matches the numbered when branches in fromJson, so the order must stay in
   * step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "market_value",
      "avg_price", "current_qty", "available_qty")

  private val assetCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetCode")

  /**
   * Shared by market_value and avg_price, since both are CurrencyAmountBody values.
   */
  private val currencyAmountAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "marketValue")

  /**
   * Primitive double adapter, shared by current_qty and available_qty.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "currentQuantity")

  override fun toString(): String = "GeneratedJsonAdapter(TradingJarResponse.AssetHolding)"

  /**
   * Unlike the jar, this object has no optional field: each of the five keys must appear with a
   * non-null value, or a Util exception ends the parse.
   */
  override fun fromJson(reader: JsonReader): TradingJarResponse.AssetHolding {
    var assetCode: String? = null
    var marketValue: CurrencyAmountBody? = null
    var avgPrice: CurrencyAmountBody? = null
    var currentQuantity: Double? = null
    var availableQuantity: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assetCode = assetCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode",
            "asset_code", reader)
        1 -> marketValue = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketValue",
            "market_value", reader)
        2 -> avgPrice = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgPrice",
            "avg_price", reader)
        3 -> currentQuantity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentQuantity",
            "current_qty", reader)
        4 -> availableQuantity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableQuantity",
            "available_qty", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name first, then value, so the loop stays aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    // Missing keys are checked only after this point. For example, an object with asset_code and
    // market_value but no avg_price closes normally, and then missingProperty fails for avgPrice.
    reader.endObject()
    return TradingJarResponse.AssetHolding(
        assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        marketValue = marketValue ?: throw Util.missingProperty("marketValue", "market_value", reader),
        avgPrice = avgPrice ?: throw Util.missingProperty("avgPrice", "avg_price", reader),
        currentQuantity = currentQuantity ?: throw Util.missingProperty("currentQuantity",
            "current_qty", reader),
        availableQuantity = availableQuantity ?: throw Util.missingProperty("availableQuantity",
            "available_qty", reader)
    )
  }

  /**
   * Writes all five keys every time, and rejects a null holding instead of writing it as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: TradingJarResponse.AssetHolding?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_code")
    assetCodeAdapter.toJson(writer, value_.assetCode)
    writer.name("market_value")
    currencyAmountAdapter.toJson(writer, value_.marketValue)
    writer.name("avg_price")
    currencyAmountAdapter.toJson(writer, value_.avgPrice)
    writer.name("current_qty")
    doubleAdapter.toJson(writer, value_.currentQuantity)
    writer.name("available_qty")
    doubleAdapter.toJson(writer, value_.availableQuantity)
    writer.endObject()
  }
}
