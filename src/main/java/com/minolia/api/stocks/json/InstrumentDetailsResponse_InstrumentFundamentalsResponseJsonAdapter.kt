/*
 * Converts the fundamentals object of an instrument's details between JSON and
 * InstrumentDetailsResponse.InstrumentFundamentalsResponse, using a Moshi streaming reader and
 * writer. Three shared delegate adapters do the per-value work: one for CurrencyAmountBody, one
 * for boxed Long and one for boxed Float. The options table maps snake_case keys to the indices
 * that fromJson switches on. Every field is optional: fromJson collects values into nullable
 * locals and builds the object after the closing brace, and toJson writes all 25 keys back in the
 * same fixed order as the options table.
 */
package com.minolia.api.stocks.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstrumentDetailsResponse_InstrumentFundamentalsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<InstrumentDetailsResponse.InstrumentFundamentalsResponse>() {
  /**
   * Positions in this list are the indices matched in fromJson, so key 0 is open_price and key 24
   * is roe. Inserting or reordering a name shifts every later index, and the when branches must
   * change to match. Example: pe_ratio sits at position 9, which selects floatAdapter and stores
   * the value into peRatio.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("open_price", "bid_price",
      "ask_price", "low_price", "high_price", "fifty_two_week_low_price",
      "fifty_two_week_high_price", "cumulative_volume", "market_cap", "pe_ratio", "dividend_yield",
      "earnings_per_share", "dividend", "shares_outstanding", "book_value_per_share",
      "cashflow_per_share", "operating_income", "pb_ratio", "volume_moving_average_10_day",
      "volume_moving_average_25_day", "volume_moving_average_50_day",
      "price_moving_average_50_day", "price_moving_average_150_day",
      "price_moving_average_200_day", "roe")

  /**
   * One adapter instance serves every CurrencyAmountBody field in both directions; the openPrice
   * label is only the name passed to the lookup and does not restrict the adapter to that field.
   */
  private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "openPrice")

  /**
   * Requested as the boxed java.lang.Long type so the result can be null, matching the nullable
   * volume and share-count properties.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "cumulativeVolume")

  /**
   * Boxed Float for the same reason; it handles pe_ratio, dividend_yield, pb_ratio and roe.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "peRatio")

  /**
   * Reads one JSON object and never fails for a missing key: any of the 25 names that does not
   * appear leaves its variable null, so an empty object {} yields an instance with every property
   * null. A key repeated in the input is read each time, and the last value wins.
   */
  override fun fromJson(reader: JsonReader):
      InstrumentDetailsResponse.InstrumentFundamentalsResponse {
    var openPrice: CurrencyAmountBody? = null
    var bidPrice: CurrencyAmountBody? = null
    var askPrice: CurrencyAmountBody? = null
    var lowPrice: CurrencyAmountBody? = null
    var highPrice: CurrencyAmountBody? = null
    var fiftyTwoWeekLowPrice: CurrencyAmountBody? = null
    var fiftyTwoWeekHighPrice: CurrencyAmountBody? = null
    var cumulativeVolume: Long? = null
    var marketCap: CurrencyAmountBody? = null
    var peRatio: Float? = null
    var dividendYield: Float? = null
    var earningsPerShare: CurrencyAmountBody? = null
    var dividend: CurrencyAmountBody? = null
    var sharesOutstanding: Long? = null
    var bookValuePerShare: CurrencyAmountBody? = null
    var cashflowPerShare: CurrencyAmountBody? = null
    var operatingIncome: CurrencyAmountBody? = null
    var pbRatio: Float? = null
    var volumeMovingAverage10day: Long? = null
    var volumeMovingAverage25day: Long? = null
    var volumeMovingAverage50day: Long? = null
    var priceMovingAverage50day: CurrencyAmountBody? = null
    var priceMovingAverage150day: CurrencyAmountBody? = null
    var priceMovingAverage200day: CurrencyAmountBody? = null
    var roe: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name that is not in the table.
      when (reader.selectName(options)) {
        0 -> openPrice = currencyAmountBodyAdapter.fromJson(reader)
        1 -> bidPrice = currencyAmountBodyAdapter.fromJson(reader)
        2 -> askPrice = currencyAmountBodyAdapter.fromJson(reader)
        3 -> lowPrice = currencyAmountBodyAdapter.fromJson(reader)
        4 -> highPrice = currencyAmountBodyAdapter.fromJson(reader)
        5 -> fiftyTwoWeekLowPrice = currencyAmountBodyAdapter.fromJson(reader)
        6 -> fiftyTwoWeekHighPrice = currencyAmountBodyAdapter.fromJson(reader)
        7 -> cumulativeVolume = longAdapter.fromJson(reader)
        8 -> marketCap = currencyAmountBodyAdapter.fromJson(reader)
        9 -> peRatio = floatAdapter.fromJson(reader)
        10 -> dividendYield = floatAdapter.fromJson(reader)
        11 -> earningsPerShare = currencyAmountBodyAdapter.fromJson(reader)
        12 -> dividend = currencyAmountBodyAdapter.fromJson(reader)
        13 -> sharesOutstanding = longAdapter.fromJson(reader)
        14 -> bookValuePerShare = currencyAmountBodyAdapter.fromJson(reader)
        15 -> cashflowPerShare = currencyAmountBodyAdapter.fromJson(reader)
        16 -> operatingIncome = currencyAmountBodyAdapter.fromJson(reader)
        17 -> pbRatio = floatAdapter.fromJson(reader)
        18 -> volumeMovingAverage10day = longAdapter.fromJson(reader)
        19 -> volumeMovingAverage25day = longAdapter.fromJson(reader)
        20 -> volumeMovingAverage50day = longAdapter.fromJson(reader)
        21 -> priceMovingAverage50day = currencyAmountBodyAdapter.fromJson(reader)
        22 -> priceMovingAverage150day = currencyAmountBodyAdapter.fromJson(reader)
        23 -> priceMovingAverage200day = currencyAmountBodyAdapter.fromJson(reader)
        24 -> roe = floatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so extra
          // fields in the payload do not break parsing.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; construction waits until here so the object is built only from a
    // fully read JSON object.
    reader.endObject()
    return InstrumentDetailsResponse.InstrumentFundamentalsResponse(
        openPrice = openPrice,
        bidPrice = bidPrice,
        askPrice = askPrice,
        lowPrice = lowPrice,
        highPrice = highPrice,
        fiftyTwoWeekLowPrice = fiftyTwoWeekLowPrice,
        fiftyTwoWeekHighPrice = fiftyTwoWeekHighPrice,
        cumulativeVolume = cumulativeVolume,
        marketCap = marketCap,
        peRatio = peRatio,
        dividendYield = dividendYield,
        earningsPerShare = earningsPerShare,
        dividend = dividend,
        sharesOutstanding = sharesOutstanding,
        bookValuePerShare = bookValuePerShare,
        cashflowPerShare = cashflowPerShare,
        operatingIncome = operatingIncome,
        pbRatio = pbRatio,
        volumeMovingAverage10day = volumeMovingAverage10day,
        volumeMovingAverage25day = volumeMovingAverage25day,
        volumeMovingAverage50day = volumeMovingAverage50day,
        priceMovingAverage50day = priceMovingAverage50day,
        priceMovingAverage150day = priceMovingAverage150day,
        priceMovingAverage200day = priceMovingAverage200day,
        roe = roe
    )
  }

  /**
   * Writes the fields unconditionally in options order and passes null values through to the
   * delegate adapters. Whether a null property then shows up as a key depends on those adapters
   * and on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter,
      instrumentFundamentalsResponse: InstrumentDetailsResponse.InstrumentFundamentalsResponse?):
      Unit {
    // The adapter itself rejects a null root value with NullPointerException; callers that may
    // hold null must use nullSafe(), as the message says.
    if (instrumentFundamentalsResponse == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("open_price")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.openPrice)
    writer.name("bid_price")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.bidPrice)
    writer.name("ask_price")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.askPrice)
    writer.name("low_price")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.lowPrice)
    writer.name("high_price")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.highPrice)
    writer.name("fifty_two_week_low_price")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.fiftyTwoWeekLowPrice)
    writer.name("fifty_two_week_high_price")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.fiftyTwoWeekHighPrice)
    writer.name("cumulative_volume")
    longAdapter.toJson(writer, instrumentFundamentalsResponse.cumulativeVolume)
    writer.name("market_cap")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.marketCap)
    writer.name("pe_ratio")
    floatAdapter.toJson(writer, instrumentFundamentalsResponse.peRatio)
    writer.name("dividend_yield")
    floatAdapter.toJson(writer, instrumentFundamentalsResponse.dividendYield)
    writer.name("earnings_per_share")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.earningsPerShare)
    writer.name("dividend")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.dividend)
    writer.name("shares_outstanding")
    longAdapter.toJson(writer, instrumentFundamentalsResponse.sharesOutstanding)
    writer.name("book_value_per_share")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.bookValuePerShare)
    writer.name("cashflow_per_share")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.cashflowPerShare)
    writer.name("operating_income")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.operatingIncome)
    writer.name("pb_ratio")
    floatAdapter.toJson(writer, instrumentFundamentalsResponse.pbRatio)
    writer.name("volume_moving_average_10_day")
    longAdapter.toJson(writer, instrumentFundamentalsResponse.volumeMovingAverage10day)
    writer.name("volume_moving_average_25_day")
    longAdapter.toJson(writer, instrumentFundamentalsResponse.volumeMovingAverage25day)
    writer.name("volume_moving_average_50_day")
    longAdapter.toJson(writer, instrumentFundamentalsResponse.volumeMovingAverage50day)
    writer.name("price_moving_average_50_day")
    currencyAmountBodyAdapter.toJson(writer, instrumentFundamentalsResponse.priceMovingAverage50day)
    writer.name("price_moving_average_150_day")
    currencyAmountBodyAdapter.toJson(writer,
        instrumentFundamentalsResponse.priceMovingAverage150day)
    writer.name("price_moving_average_200_day")
    currencyAmountBodyAdapter.toJson(writer,
        instrumentFundamentalsResponse.priceMovingAverage200day)
    writer.name("roe")
    floatAdapter.toJson(writer, instrumentFundamentalsResponse.roe)
    writer.endObject()
  }

  /**
   * The capacity 78 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 56
   * for the qualified class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("InstrumentDetailsResponse.InstrumentFundamentalsResponse").append(')')
    }
}
