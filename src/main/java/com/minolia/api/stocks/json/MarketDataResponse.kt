/*
 * Holds market data for one asset, mapped from snake_case JSON keys. assetCode, bidPrice and
 * askPrice are non-null and so must be present, while the six other prices may be null or absent
 * in the JSON.
 */
package com.minolia.api.stocks.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class MarketDataResponse(
  @Json(name = "asset_code")
  public val assetCode: String,
  @Json(name = "close_price")
  public val closePrice: CurrencyAmountBody?,
  @Json(name = "close_prior_price")
  public val closePriorPrice: CurrencyAmountBody?,
  @Json(name = "bid_price")
  public val bidPrice: CurrencyAmountBody,
  @Json(name = "ask_price")
  public val askPrice: CurrencyAmountBody,
  @Json(name = "open_price")
  public val openPrice: CurrencyAmountBody?,
  @Json(name = "high_price")
  public val highPrice: CurrencyAmountBody?,
  @Json(name = "low_price")
  public val lowPrice: CurrencyAmountBody?,
  @Json(name = "last_trade_price")
  public val lastTradePrice: CurrencyAmountBody?,
)
