/*
 * Describes an instrument's details as read from JSON, with a nested fundamentals block and an
 * optional analyst recommendation. Each property's JSON key is fixed by its @Json name. The
 * adapter in InstrumentDetailsResponseJsonAdapter requires every non-nullable property to be
 * present and non-null, while nullable ones may be absent or null.
 */
package com.minolia.api.stocks.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key logo_url is read into the property icon, so the Kotlin and JSON names differ here.
 * sector, industry, sustainability_info, analyst_recommendation and investor_relations_url are the
 * only optional keys. fundamentals must be present even though all of its own fields are optional.
 */
@JsonClass(generateAdapter = true)
class InstrumentDetailsResponse(
  @Json(name = "id") val id: String,
  @Json(name = "asset_code") val assetCode: String,
  @Json(name = "name") val name: String,
  @Json(name = "description") val description: String,
  @Json(name = "display_name") val displayName: String,
  @Json(name = "logo_url") val icon: String,
  @Json(name = "precision") val precision: Int,
  @Json(name = "symbol") val symbol: String,
  @Json(name = "status") val status: String,
  @Json(name = "instrument_type") val instrumentType: String,
  @Json(name = "exchange_region") val exchangeRegion: String,
  @Json(name = "exchange_currency") val exchangeCurrency: String,
  @Json(name = "sector") val sector: String?,
  @Json(name = "industry") val industry: String?,
  @Json(name = "fundamentals") val fundamentals: InstrumentFundamentalsResponse,
  @Json(name = "sustainability_info")
  val sustainabilityInfo: InstrumentSustainabilityResponse?,
  @Json(name = "analyst_recommendation") val analystRecommendation: InstrumentAnalystRecommendation?,
  @Json(name = "investor_relations_url") val investorRelationsUrl: String?,
) {
  /**
   * Every field is nullable, so an empty fundamentals object still parses. Money-like values are
   * CurrencyAmountBody, volumes and share counts are Long, and the ratios, dividend yield and roe
   * are Float.
   */
  @JsonClass(generateAdapter = true)
  class InstrumentFundamentalsResponse(
    @Json(name = "open_price") val openPrice: CurrencyAmountBody?,
    @Json(name = "bid_price") val bidPrice: CurrencyAmountBody?,
    @Json(name = "ask_price") val askPrice: CurrencyAmountBody?,
    @Json(name = "low_price") val lowPrice: CurrencyAmountBody?,
    @Json(name = "high_price") val highPrice: CurrencyAmountBody?,
    @Json(name = "fifty_two_week_low_price")
    val fiftyTwoWeekLowPrice: CurrencyAmountBody?,
    @Json(name = "fifty_two_week_high_price")
    val fiftyTwoWeekHighPrice: CurrencyAmountBody?,
    @Json(name = "cumulative_volume") val cumulativeVolume: Long?,
    @Json(name = "market_cap") val marketCap: CurrencyAmountBody?,
    @Json(name = "pe_ratio") val peRatio: Float?,
    @Json(name = "dividend_yield") val dividendYield: Float?,
    @Json(name = "earnings_per_share") val earningsPerShare: CurrencyAmountBody?,
    @Json(name = "dividend") val dividend: CurrencyAmountBody?,
    @Json(name = "shares_outstanding") val sharesOutstanding: Long?,
    @Json(name = "book_value_per_share") val bookValuePerShare: CurrencyAmountBody?,
    @Json(name = "cashflow_per_share") val cashflowPerShare: CurrencyAmountBody?,
    @Json(name = "operating_income") val operatingIncome: CurrencyAmountBody?,
    @Json(name = "pb_ratio") val pbRatio: Float?,
    @Json(name = "volume_moving_average_10_day") val volumeMovingAverage10day: Long?,
    @Json(name = "volume_moving_average_25_day") val volumeMovingAverage25day: Long?,
    @Json(name = "volume_moving_average_50_day") val volumeMovingAverage50day: Long?,
    @Json(name = "price_moving_average_50_day")
    val priceMovingAverage50day: CurrencyAmountBody?,
    @Json(name = "price_moving_average_150_day")
    val priceMovingAverage150day: CurrencyAmountBody?,
    @Json(name = "price_moving_average_200_day")
    val priceMovingAverage200day: CurrencyAmountBody?,
    @Json(name = "roe") val roe: Float?,
  )

  /**
   * The recommendation object itself may be absent from the parent, but once present its
   * recommendation string is required.
   */
  @JsonClass(generateAdapter = true)
  class InstrumentAnalystRecommendation(@Json(name = "recommendation") val recommendation: String)
}
