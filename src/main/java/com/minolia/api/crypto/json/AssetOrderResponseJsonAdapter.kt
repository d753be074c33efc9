package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import app.sdk.bt5
import app.sdk.ku5
import app.sdk.vq5
import app.sdk.z87
import java.io.IOException

class AssetOrderResponseJsonAdapter(
  moshi: z87
) : vq5<AssetOrderResponse>() {
  /**
   * Key order matters: the index b0 returns picks the when branch below, so 0 is "id" and 8 is
   * "created_datetime".
   */
  private val options: bt5.a = bt5.a.a("id", "account", "order_status",
      "side", "external_order_id", "asset", "quantity", "value", "created_datetime")

  private val stringAdapter: vq5<String> = moshi.c(String::class.java, emptySet(),
      "id")

  private val currencyRequestAdapter: vq5<CurrencyRequest> =
      moshi.c(CurrencyRequest::class.java, emptySet(), "asset")

  private val priceDataAdapter: vq5<PriceData> = moshi.c(PriceData::class.java,
      emptySet(), "quantity")

  override fun toString(): String = "GeneratedJsonAdapter(AssetOrderResponse)"

  @Throws(IOException::class)
  override fun a(reader: bt5): AssetOrderResponse {
    // Each field starts null so that a key absent from the input can be told apart from one that
    // was read.
    var id: String? = null
    var accountId: String? = null
    var orderStatus: String? = null
    var side: String? = null
    var externalOrderId: String? = null
    var asset: CurrencyRequest? = null
    var quantity: PriceData? = null
    var assetValue: PriceData? = null
    var createDateTime: String? = null
    reader.p()
    while (reader.E()) {
      // A null result from any adapter throws at once, naming both the property and its JSON key,
      // for example accountId and "account".
      when (reader.b0(options)) {
        0 -> id = stringAdapter.a(reader) ?: throw Util.j("id", "id", reader)
        1 -> accountId = stringAdapter.a(reader) ?: throw Util.j("accountId",
            "account", reader)
        2 -> orderStatus = stringAdapter.a(reader) ?: throw Util.j("orderStatus",
            "order_status", reader)
        3 -> side = stringAdapter.a(reader) ?: throw Util.j("side", "side", reader)
        4 -> externalOrderId = stringAdapter.a(reader) ?: throw Util.j(
            "externalOrderId", "external_order_id", reader)
        5 -> asset = currencyRequestAdapter.a(reader) ?: throw Util.j("asset",
            "asset", reader)
        6 -> quantity = priceDataAdapter.a(reader) ?: throw Util.j("quantity",
            "quantity", reader)
        7 -> assetValue = priceDataAdapter.a(reader) ?: throw Util.j("assetValue",
            "value", reader)
        8 -> createDateTime = stringAdapter.a(reader) ?: throw Util.j(
            "createDateTime", "created_datetime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.d0()
        }
      }
    }
    reader.y()
    // A required key never seen in the object throws here instead of building a partial response;
    // a repeated key keeps its last value.
    return AssetOrderResponse(
        id = id ?: throw Util.e("id", "id", reader),
        accountId = accountId ?: throw Util.e("accountId", "account", reader),
        orderStatus = orderStatus ?: throw Util.e("orderStatus", "order_status", reader),
        side = side ?: throw Util.e("side", "side", reader),
        externalOrderId = externalOrderId ?: throw Util.e("externalOrderId",
            "external_order_id", reader),
        asset = asset ?: throw Util.e("asset", "asset", reader),
        quantity = quantity ?: throw Util.e("quantity", "quantity", reader),
        assetValue = assetValue ?: throw Util.e("assetValue", "value", reader),
        createDateTime = createDateTime ?: throw Util.e("createDateTime",
            "created_datetime", reader)
    )
  }

  @Throws(IOException::class)
  override fun d(writer: ku5, value: AssetOrderResponse?) {
    // A null value is refused outright rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are always written, in declaration order, each through the same adapter used
    // for reading.
    writer.p()
    writer.G("id")
    stringAdapter.d(writer, value.id)
    writer.G("account")
    stringAdapter.d(writer, value.accountId)
    writer.G("order_status")
    stringAdapter.d(writer, value.orderStatus)
    writer.G("side")
    stringAdapter.d(writer, value.side)
    writer.G("external_order_id")
    stringAdapter.d(writer, value.externalOrderId)
    writer.G("asset")
    currencyRequestAdapter.d(writer, value.asset)
    writer.G("quantity")
    priceDataAdapter.d(writer, value.quantity)
    writer.G("value")
    priceDataAdapter.d(writer, value.assetValue)
    writer.G("created_datetime")
    stringAdapter.d(writer, value.createDateTime)
    writer.z()
  }
}
