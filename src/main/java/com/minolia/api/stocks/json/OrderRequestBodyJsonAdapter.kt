/*
 * Converts OrderRequestBody to and from a JSON object, handing the nested asset and amount objects
 * to adapters obtained from the same Moshi instance. fromJson requires side, order_type and asset,
 * rejecting both null values and absent keys, and leaves the four optional fields null when they
 * are absent. toJson writes all seven keys in a fixed order. Adapters are shared by type: one
 * String adapter serves side and order type, and one AssetAmount adapter serves quantity, value
 * and limit price.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OrderRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderRequestBody>() {
  /**
   * Branch numbers 0 to 6 in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("side", "order_type", "asset",
      "quantity", "value", "limit_price", "expiration")

  private val sideAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "side")

  private val assetAdapter: JsonAdapter<OrderRequestBody.Asset> =
      moshi.adapter(OrderRequestBody.Asset::class.java, emptySet(), "asset")

  private val quantityAdapter: JsonAdapter<OrderRequestBody.AssetAmount?> =
      moshi.adapter(OrderRequestBody.AssetAmount::class.java, emptySet(), "quantity")

  /**
   * Expiration has its own nullable String adapter, so a null expiration is kept rather than
   * raising unexpectedNull as side and orderType do.
   */
  private val expirationAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expiration")

  public override fun fromJson(reader: JsonReader): OrderRequestBody {
    var side: String? = null
    var orderType: String? = null
    var asset: OrderRequestBody.Asset? = null
    var quantity: OrderRequestBody.AssetAmount? = null
    var value: OrderRequestBody.AssetAmount? = null
    var limitPrice: OrderRequestBody.AssetAmount? = null
    var expiration: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> side = sideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side", reader)
        1 -> orderType = sideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType", "order_type",
            reader)
        2 -> asset = assetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset", "asset", reader)
        3 -> quantity = quantityAdapter.fromJson(reader)
        // This local value holds the value amount, not the object being built.
        4 -> value = quantityAdapter.fromJson(reader)
        5 -> limitPrice = quantityAdapter.fromJson(reader)
        6 -> expiration = expirationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked in the order side, order_type, asset, so an empty object fails on
    // side first.
    return OrderRequestBody(
        side = side ?: throw Util.missingProperty("side", "side", reader),
        orderType = orderType ?: throw Util.missingProperty("orderType", "order_type", reader),
        asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        quantity = quantity,
        value = value,
        limitPrice = limitPrice,
        expiration = expiration
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderRequestBody?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("side")
    sideAdapter.toJson(writer, value.side)
    writer.name("order_type")
    sideAdapter.toJson(writer, value.orderType)
    writer.name("asset")
    assetAdapter.toJson(writer, value.asset)
    writer.name("quantity")
    quantityAdapter.toJson(writer, value.quantity)
    writer.name("value")
    // value.value is the request's amount field, because the parameter itself is named value.
    quantityAdapter.toJson(writer, value.value)
    writer.name("limit_price")
    quantityAdapter.toJson(writer, value.limitPrice)
    writer.name("expiration")
    expirationAdapter.toJson(writer, value.expiration)
    writer.endObject()
  }

  /**
   * 38 = 21 for the prefix, 16 for OrderRequestBody and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OrderRequestBody").append(')')
    }
}
