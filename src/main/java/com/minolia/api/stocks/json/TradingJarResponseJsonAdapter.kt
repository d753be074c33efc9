/*
 * Converts a trading jar between a JSON object with snake_case keys and TradingJarResponse.
 * fromJson reads the object once, matching each key to an index in the options table and storing
 * the decoded value in a local nullable variable. It builds the response only after the closing
 * brace, so the required-field checks see the whole object. Holdings and cash entries are decoded
 * through list adapters taken from the Moshi instance, and toJson writes every property back under
 * the same keys in a fixed order.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TradingJarResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TradingJarResponse>() {
  /**
   * selectName returns a position in this table, so the when branches in fromJson depend on this
   * exact order, and inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "account_id", "name",
      "account_number", "asset_holdings", "cash_assets", "sustainability_info",
      "trading_currency", "trading_region")

  /**
   * This one instance serves every non-null String property (id, account_id, name,
   * trading_currency, trading_region), for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Kept apart from stringAdapter so that a null result for account_number is accepted rather than
   * rejected.
   */
  private val accountNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  private val assetHoldingsAdapter: JsonAdapter<List<TradingJarResponse.AssetHolding>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TradingJarResponse.AssetHolding::class.java), emptySet(), "assetHoldings")

  private val cashAssetsAdapter: JsonAdapter<List<TradingJarResponse.CashAssets>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TradingJarResponse.CashAssets::class.java), emptySet(), "cashAssets")

  private val sustainabilityInfoAdapter:
      JsonAdapter<InstrumentSustainabilityResponse?> = moshi.adapter(InstrumentSustainabilityResponse::class.java,
      emptySet(), "sustainabilityInfo")

  override fun toString(): String = "GeneratedJsonAdapter(TradingJarResponse)"

  /**
   * A key that appears twice overwrites the earlier value, because each branch just reassigns its
   * variable: {"id":"j1","id":"j2"} leaves id as "j2".
   */
  override fun fromJson(reader: JsonReader): TradingJarResponse {
    var id: String? = null
    var accountId: String? = null
    var name: String? = null
    var accountNumber: String? = null
    var assetHoldings: List<TradingJarResponse.AssetHolding>? = null
    var cashAssets: List<TradingJarResponse.CashAssets>? = null
    var sustainabilityInfo: InstrumentSustainabilityResponse? = null
    var tradingCurrency: String? = null
    var tradingRegion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a JSON null fails here through unexpectedNull, while an absent key is
        // caught later by missingProperty, so the two cases raise different errors.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "account_id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // There is no null check, so an explicit null and an absent key both leave accountNumber
        // null.
        3 -> accountNumber = accountNumberAdapter.fromJson(reader)
        4 -> assetHoldings = assetHoldingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetHoldings",
            "asset_holdings", reader)
        5 -> cashAssets = cashAssetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashAssets",
            "cash_assets", reader)
        // As with account_number, a null or absent sustainability_info yields a null
        // sustainabilityInfo.
        6 -> sustainabilityInfo = sustainabilityInfoAdapter.fromJson(reader)
        7 -> tradingCurrency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradingCurrency",
            "trading_currency", reader)
        8 -> tradingRegion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradingRegion",
            "trading_region", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so skipName must run before
          // skipValue; for "extra":[1,2], skipValue discards the whole array.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader past this object; that matters when this
    // object sits inside a list or a parent object.
    reader.endObject()
    return TradingJarResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        accountNumber = accountNumber,
        assetHoldings = assetHoldings ?: throw Util.missingProperty("assetHoldings", "asset_holdings",
            reader),
        cashAssets = cashAssets ?: throw Util.missingProperty("cashAssets", "cash_assets", reader),
        sustainabilityInfo = sustainabilityInfo,
        tradingCurrency = tradingCurrency ?: throw Util.missingProperty("tradingCurrency",
            "trading_currency", reader),
        tradingRegion = tradingRegion ?: throw Util.missingProperty("tradingRegion", "trading_region",
            reader)
    )
  }

  /**
   * A null value throws here, so callers that must write nullable values wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TradingJarResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("account_number")
    // Nullable properties are still passed to the writer under their key; whether a null value
    // appears in the output depends on the writer's serializeNulls setting.
    accountNumberAdapter.toJson(writer, value_.accountNumber)
    writer.name("asset_holdings")
    assetHoldingsAdapter.toJson(writer, value_.assetHoldings)
    writer.name("cash_assets")
    cashAssetsAdapter.toJson(writer, value_.cashAssets)
    writer.name("sustainability_info")
    sustainabilityInfoAdapter.toJson(writer, value_.sustainabilityInfo)
    writer.name("trading_currency")
    stringAdapter.toJson(writer, value_.tradingCurrency)
    writer.name("trading_region")
    stringAdapter.toJson(writer, value_.tradingRegion)
    writer.endObject()
  }
}
