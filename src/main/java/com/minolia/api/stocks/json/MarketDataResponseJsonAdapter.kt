/*
 * Converts MarketDataResponse to and from a JSON object of nine keys: one string asset code and
 * eight CurrencyAmountBody prices. fromJson fills locals as keys arrive. It rejects null for the
 * three required keys at once and reports absent required keys only after endObject, while the six
 * optional prices stay null when missing. toJson writes all nine keys in the declared order. The
 * two CurrencyAmountBody adapters differ only in declared nullability, and which one a field uses
 * decides whether null is accepted.
 */
package com.minolia.api.stocks.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MarketDataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MarketDataResponse>() {
  /**
   * Positions 0 to 8 in this list are the when branches in fromJson, so inserting a key shifts
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_code", "close_price",
      "close_prior_price", "bid_price", "ask_price", "open_price", "high_price", "low_price",
      "last_trade_price")

  private val assetCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetCode")

  /**
   * Used for the six optional prices; its result is stored without a null check.
   */
  private val closePriceAdapter: JsonAdapter<CurrencyAmountBody?> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "closePrice")

  /**
   * Used for bid and ask prices, whose null results are turned into unexpectedNull errors.
   */
  private val bidPriceAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "bidPrice")

  public override fun fromJson(reader: JsonReader): MarketDataResponse {
    var assetCode: String? = null
    var closePrice: CurrencyAmountBody? = null
    var closePriorPrice: CurrencyAmountBody? = null
    var bidPrice: CurrencyAmountBody? = null
    var askPrice: CurrencyAmountBody? = null
    var openPrice: CurrencyAmountBody? = null
    var highPrice: CurrencyAmountBody? = null
    var lowPrice: CurrencyAmountBody? = null
    var lastTradePrice: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assetCode = assetCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetCode", "asset_code",
            reader)
        // A JSON null and an absent close_price both end as null, so the result cannot tell them
        // apart.
        1 -> closePrice = closePriceAdapter.fromJson(reader)
        2 -> closePriorPrice = closePriceAdapter.fromJson(reader)
        3 -> bidPrice = bidPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bidPrice", "bid_price",
            reader)
        4 -> askPrice = bidPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("askPrice", "ask_price",
            reader)
        5 -> openPrice = closePriceAdapter.fromJson(reader)
        6 -> highPrice = closePriceAdapter.fromJson(reader)
        7 -> lowPrice = closePriceAdapter.fromJson(reader)
        8 -> lastTradePrice = closePriceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with asset_code and bid_price but no ask_price fails here on
    // askPrice, even if every optional price is present.
    return MarketDataResponse(
        assetCode = assetCode ?: throw Util.missingProperty("assetCode", "asset_code", reader),
        closePrice = closePrice,
        closePriorPrice = closePriorPrice,
        bidPrice = bidPrice ?: throw Util.missingProperty("bidPrice", "bid_price", reader),
        askPrice = askPrice ?: throw Util.missingProperty("askPrice", "ask_price", reader),
        openPrice = openPrice,
        highPrice = highPrice,
        lowPrice = lowPrice,
        lastTradePrice = lastTradePrice
    )
  }

  public override fun toJson(writer: JsonWriter, value: MarketDataResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_code")
    assetCodeAdapter.toJson(writer, value.assetCode)
    writer.name("close_price")
    closePriceAdapter.toJson(writer, value.closePrice)
    writer.name("close_prior_price")
    closePriceAdapter.toJson(writer, value.closePriorPrice)
    writer.name("bid_price")
    bidPriceAdapter.toJson(writer, value.bidPrice)
    writer.name("ask_price")
    bidPriceAdapter.toJson(writer, value.askPrice)
    writer.name("open_price")
    closePriceAdapter.toJson(writer, value.openPrice)
    writer.name("high_price")
    closePriceAdapter.toJson(writer, value.highPrice)
    writer.name("low_price")
    closePriceAdapter.toJson(writer, value.lowPrice)
    writer.name("last_trade_price")
    closePriceAdapter.toJson(writer, value.lastTradePrice)
    writer.endObject()
  }

  /**
   * 40 is the exact length: 21 for the prefix, 18 for MarketDataResponse and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MarketDataResponse").append(')')
    }
}
