/*
 * Reads and writes PortfolioJarBalanceResponse as a JSON object with three required
 * CurrencyAmountBody fields, all handled by the single currentBalanceAdapter. fromJson collects
 * values in any key order and builds the result only after the object ends. toJson writes the
 * three keys in a fixed order.
 */
package com.minolia.api.jars.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PortfolioJarBalanceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortfolioJarBalanceResponse>() {
    /**
     * Indices 0, 1 and 2 here match the when branches in fromJson, so any reordering must be
     * mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("current_balance", "total_invested", "unrealized_profit")

    /**
     * Shared by all three fields because they have the same type. Its non-null declared type does
     * not stop it from returning null for JSON null, which is why fromJson checks each result.
     */
    private val currentBalanceAdapter: JsonAdapter<CurrencyAmountBody> =
        moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "currentBalance")

    /**
     * JSON null for any of the three throws unexpectedNull at once, while a missing key throws
     * missingProperty after endObject. Example: an object holding only current_balance and
     * total_invested fails on unrealized_profit.
     */
    public override fun fromJson(reader: JsonReader): PortfolioJarBalanceResponse {
        var currentBalance: CurrencyAmountBody? = null
        var totalInvested: CurrencyAmountBody? = null
        var unrealizedProfit: CurrencyAmountBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentBalance = currentBalanceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentBalance", "current_balance", reader)
                1 -> totalInvested = currentBalanceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalInvested", "total_invested", reader)
                2 -> unrealizedProfit = currentBalanceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unrealizedProfit", "unrealized_profit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PortfolioJarBalanceResponse(
            currentBalance = currentBalance ?: throw Util.missingProperty("currentBalance",
                "current_balance", reader),
            totalInvested = totalInvested ?: throw Util.missingProperty("totalInvested",
                "total_invested", reader),
            unrealizedProfit = unrealizedProfit ?: throw Util.missingProperty("unrealizedProfit",
                "unrealized_profit", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: PortfolioJarBalanceResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_balance")
        currentBalanceAdapter.toJson(writer, `value_`.currentBalance)
        writer.name("total_invested")
        currentBalanceAdapter.toJson(writer, `value_`.totalInvested)
        writer.name("unrealized_profit")
        currentBalanceAdapter.toJson(writer, `value_`.unrealizedProfit)
        writer.endObject()
    }

    /**
     * 49 is the length of GeneratedJsonAdapter(PortfolioJarBalanceResponse): 21 + 27 + 1.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("PortfolioJarBalanceResponse").append(')') }
}
