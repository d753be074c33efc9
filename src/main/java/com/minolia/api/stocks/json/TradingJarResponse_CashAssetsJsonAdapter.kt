/*
 * Converts the cash figures of a trading jar between a snake_case JSON object and
 * TradingJarResponse.CashAssets. All four fields are CurrencyAmountBody values, so one adapter
 * decodes and encodes each of them. fromJson stores each value in a nullable local and rejects
 * explicit nulls while reading. After the closing brace it rejects absent keys and builds the
 * object, and toJson writes the four keys back in the same order.
 */
package com.minolia.api.stocks.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util

public class TradingJarResponse_CashAssetsJsonAdapter(moshi: Moshi) :
    JsonAdapter<TradingJarResponse.CashAssets>() {
  /**
   * selectName returns positions 0 to 3 from this table, and the when branches in fromJson are
   * numbered to match, so reordering the keys here breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buying_power",
      "cash_available_for_withdrawal", "unsettled_sale_proceeds_amount",
      "blocked_by_orders_amount")

  /**
   * The name passed at lookup is buyingPower, but this same instance also handles the other three
   * amount fields.
   */
  private val currencyAmountAdapter: JsonAdapter<CurrencyAmountBody> =
      moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "buyingPower")

  override fun toString(): String = "GeneratedJsonAdapter(TradingJarResponse.CashAssets)"

  /**
   * A repeated key keeps its last value, and an explicit null throws at once, while a missing key
   * throws only after the object is closed.
   */
  override fun fromJson(reader: JsonReader): TradingJarResponse.CashAssets {
    var buyingPower: CurrencyAmountBody? = null
    var cashAvailableForWithdrawal: CurrencyAmountBody? = null
    var unsettledSaleProceedsAmount: CurrencyAmountBody? = null
    var blockedByOrdersAmount: CurrencyAmountBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> buyingPower = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyingPower",
            "buying_power", reader)
        1 -> cashAvailableForWithdrawal = currencyAmountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("cashAvailableForWithdrawal", "cash_available_for_withdrawal",
            reader)
        2 -> unsettledSaleProceedsAmount = currencyAmountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("unsettledSaleProceedsAmount",
            "unsettled_sale_proceeds_amount", reader)
        3 -> blockedByOrdersAmount = currencyAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockedByOrdersAmount",
            "blocked_by_orders_amount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognised key, such as one the server adds later, is skipped whole, including
          // any nested object or array in its value.
          reader.skipValue()
        }
      }
    }
    // For example, if blocked_by_orders_amount is missing, this call still succeeds, and the
    // failure comes from missingProperty in the constructor arguments below.
    reader.endObject()
    return TradingJarResponse.CashAssets(
        buyingPower = buyingPower ?: throw Util.missingProperty("buyingPower", "buying_power", reader),
        cashAvailableForWithdrawal = cashAvailableForWithdrawal ?:
            throw Util.missingProperty("cashAvailableForWithdrawal", "cash_available_for_withdrawal",
            reader),
        unsettledSaleProceedsAmount = unsettledSaleProceedsAmount ?: throw
            Util.missingProperty("unsettledSaleProceedsAmount",
            "unsettled_sale_proceeds_amount", reader),
        blockedByOrdersAmount = blockedByOrdersAmount ?:
            throw Util.missingProperty("blockedByOrdersAmount", "blocked_by_orders_amount", reader)
    )
  }

  /**
   * Rejects a null value; code that needs to write a nullable CashAssets must wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TradingJarResponse.CashAssets?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buying_power")
    currencyAmountAdapter.toJson(writer, value_.buyingPower)
    writer.name("cash_available_for_withdrawal")
    currencyAmountAdapter.toJson(writer, value_.cashAvailableForWithdrawal)
    writer.name("unsettled_sale_proceeds_amount")
    currencyAmountAdapter.toJson(writer, value_.unsettledSaleProceedsAmount)
    writer.name("blocked_by_orders_amount")
    currencyAmountAdapter.toJson(writer, value_.blockedByOrdersAmount)
    writer.endObject()
  }
}
