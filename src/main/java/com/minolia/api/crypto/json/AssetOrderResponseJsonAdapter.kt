/*
 * Converts between a JSON object and AssetOrderResponse. It reads the ten keys through String,
 * CurrencyRequest and PriceData adapters that are obtained once from the Moshi instance at
 * construction. Reading collects each key into a nullable local as it appears, in any order, and
 * checks all ten only once the object closes. Any key that is absent, or present with a JSON null,
 * fails the read rather than yielding a partly filled object.
 */
package com.minolia.api.crypto.json

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException

class AssetOrderResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetOrderResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order; a new key is appended here and given a branch with its index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account", "order_status",
      "side", "external_order_id", "asset", "quantity", "value", "created_datetime", "fee")

  /**
   * One String adapter serves all five text fields, and the single PriceData adapter below serves
   * quantity, value and fee alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val currencyRequestAdapter: JsonAdapter<CurrencyRequest> =
      moshi.adapter(CurrencyRequest::class.java, emptySet(), "asset")

  private val priceDataAdapter: JsonAdapter<PriceData> = moshi.adapter(PriceData::class.java,
      emptySet(), "quantity")

  override fun toString(): String = "GeneratedJsonAdapter(AssetOrderResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AssetOrderResponse {
    // Each local starts null so that, after the loop, null means the key never appeared; explicit
    // JSON nulls are rejected inside the loop, so the two cases raise different errors.
    var id: String? = null
    var accountId: String? = null
    var orderStatus: String? = null
    var side: String? = null
    var externalOrderId: String? = null
    var asset: CurrencyRequest? = null
    var quantity: PriceData? = null
    var assetValue: PriceData? = null
    var createDateTime: String? = null
    var fee: PriceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key simply reassigns its local, so the last value wins: {"id":"a","id":"b",...}
      // builds an order with id "b".
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "account", reader)
        2 -> orderStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderStatus",
            "order_status", reader)
        3 -> side = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("side", "side", reader)
        4 -> externalOrderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "externalOrderId", "external_order_id", reader)
        5 -> asset = currencyRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asset",
            "asset", reader)
        6 -> quantity = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
            "quantity", reader)
        7 -> assetValue = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetValue",
            "value", reader)
        8 -> createDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createDateTime", "created_datetime", reader)
        9 -> fee = priceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the unmatched name, which is why the name is
          // skipped before its value; skipValue passes over a nested object or array whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after endObject, so a response lacking "fee" is read to
    // the end and then fails with missingProperty naming both fee and its JSON key.
    return AssetOrderResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "account", reader),
        orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "order_status", reader),
        side = side ?: throw Util.missingProperty("side", "side", reader),
        externalOrderId = externalOrderId ?: throw Util.missingProperty("externalOrderId",
            "external_order_id", reader),
        asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        assetValue = assetValue ?: throw Util.missingProperty("assetValue", "value", reader),
        createDateTime = createDateTime ?: throw Util.missingProperty("createDateTime",
            "created_datetime", reader),
        fee = fee ?: throw Util.missingProperty("fee", "fee", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AssetOrderResponse?) {
    if (value == null) {
      // The check runs before beginObject, so a null value leaves the writer untouched; wrapping
      // this adapter with nullSafe() writes a JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are always written, in declaration order, each through the same adapter used
    // for reading.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("account")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("order_status")
    stringAdapter.toJson(writer, value.orderStatus)
    writer.name("side")
    stringAdapter.toJson(writer, value.side)
    writer.name("external_order_id")
    stringAdapter.toJson(writer, value.externalOrderId)
    writer.name("asset")
    currencyRequestAdapter.toJson(writer, value.asset)
    writer.name("quantity")
    priceDataAdapter.toJson(writer, value.quantity)
    writer.name("value")
    priceDataAdapter.toJson(writer, value.assetValue)
    writer.name("created_datetime")
    stringAdapter.toJson(writer, value.createDateTime)
    writer.name("fee")
    priceDataAdapter.toJson(writer, value.fee)
    writer.endObject()
  }
}
