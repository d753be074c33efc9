/*
 * Converts between JSON objects with snake_case keys and JarResponse instances through Moshi's
 * streaming reader and writer. A few adapters are fetched once from Moshi and shared by fields of
 * the same type: idAdapter for the required strings, accountIdAdapter for the optional ones, and
 * cryptoBalanceAdapter for three PriceData fields. fromJson fills local variables as keys arrive
 * in any order and checks the required ones only after the object closes. toJson writes every
 * property in one fixed order.
 */
package com.minolia.api.jars.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.crypto.json.PriceData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class JarResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JarResponse>() {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson match on; for example, goals is 16. Inserting or reordering a name here shifts
     * every later branch, so both places must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "account_id", "name",
        "type", "balance", "crypto_balance", "total_invested", "cost_basis",
        "portfolio_balances", "portfolio", "image_prefix", "order", "routing_number",
        "account_number", "created_datetime", "modified_datetime", "goals")

    /**
     * Serves id, name and type. The third argument only labels Moshi's error message if the
     * adapter lookup fails, so sharing the adapter does not change parsing.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by accountId, imagePrefix, routingNumber, accountNumber and both datetime fields;
     * JSON null or an absent key leaves each of them null.
     */
    private val accountIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountId")

    private val balanceAdapter: JsonAdapter<CurrencyAmountBody?> =
        moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "balance")

    /**
     * Also reads totalInvested and costBasis.
     */
    private val cryptoBalanceAdapter: JsonAdapter<PriceData?> =
        moshi.adapter(PriceData::class.java, emptySet(), "cryptoBalance")

    private val portfolioBalancesAdapter: JsonAdapter<PortfolioJarBalanceResponse?> =
        moshi.adapter(PortfolioJarBalanceResponse::class.java, emptySet(), "portfolioBalances")

    private val portfolioAdapter: JsonAdapter<PortfolioJarPortfolioResponse?> =
        moshi.adapter(PortfolioJarPortfolioResponse::class.java, emptySet(), "portfolio")

    private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "order")

    /**
     * newParameterizedType builds the List<JarGoalResponse> type so Moshi returns an adapter for a
     * list of JarGoalResponse elements.
     */
    private val goalsAdapter: JsonAdapter<List<JarGoalResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, JarGoalResponse::class.java),
        emptySet(), "goals")

    /**
     * A repeated key overwrites the earlier value. id, name, type and order fail with
     * unexpectedNull when given as JSON null and with missingProperty when absent; every other
     * property defaults to null.
     */
    public override fun fromJson(reader: JsonReader): JarResponse {
        var id: String? = null
        var accountId: String? = null
        var name: String? = null
        var type: String? = null
        var balance: CurrencyAmountBody? = null
        var cryptoBalance: PriceData? = null
        var totalInvested: PriceData? = null
        var costBasis: PriceData? = null
        var portfolioBalances: PortfolioJarBalanceResponse? = null
        var portfolio: PortfolioJarPortfolioResponse? = null
        var imagePrefix: String? = null
        var order: Int? = null
        var routingNumber: String? = null
        var accountNumber: String? = null
        var createDateTime: String? = null
        var modifiedDateTime: String? = null
        var goals: List<JarGoalResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> accountId = accountIdAdapter.fromJson(reader)
                2 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                3 -> type = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                4 -> balance = balanceAdapter.fromJson(reader)
                5 -> cryptoBalance = cryptoBalanceAdapter.fromJson(reader)
                6 -> totalInvested = cryptoBalanceAdapter.fromJson(reader)
                7 -> costBasis = cryptoBalanceAdapter.fromJson(reader)
                8 -> portfolioBalances = portfolioBalancesAdapter.fromJson(reader)
                9 -> portfolio = portfolioAdapter.fromJson(reader)
                10 -> imagePrefix = accountIdAdapter.fromJson(reader)
                // Only JSON null yields null here; a value such as 1.5 is rejected inside the Int
                // adapter itself.
                11 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                    "order", reader)
                12 -> routingNumber = accountIdAdapter.fromJson(reader)
                13 -> accountNumber = accountIdAdapter.fromJson(reader)
                14 -> createDateTime = accountIdAdapter.fromJson(reader)
                15 -> modifiedDateTime = accountIdAdapter.fromJson(reader)
                16 -> goals = goalsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","name":"b","type":"c"} gets here with order still null and throws
        // missingProperty for order.
        return JarResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            accountId = accountId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            balance = balance,
            cryptoBalance = cryptoBalance,
            totalInvested = totalInvested,
            costBasis = costBasis,
            portfolioBalances = portfolioBalances,
            portfolio = portfolio,
            imagePrefix = imagePrefix,
            order = order ?: throw Util.missingProperty("order", "order", reader),
            routingNumber = routingNumber,
            accountNumber = accountNumber,
            createDateTime = createDateTime,
            modifiedDateTime = modifiedDateTime,
            goals = goals,
        )
    }

    /**
     * Nullable properties are passed to their adapters even when null, and the writer's
     * serializeNulls setting decides whether those pairs appear. A null value_ is refused unless
     * the adapter is wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, `value_`: JarResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, `value_`.id)
        writer.name("account_id")
        accountIdAdapter.toJson(writer, `value_`.accountId)
        writer.name("name")
        idAdapter.toJson(writer, `value_`.name)
        writer.name("type")
        idAdapter.toJson(writer, `value_`.type)
        writer.name("balance")
        balanceAdapter.toJson(writer, `value_`.balance)
        writer.name("crypto_balance")
        cryptoBalanceAdapter.toJson(writer, `value_`.cryptoBalance)
        writer.name("total_invested")
        cryptoBalanceAdapter.toJson(writer, `value_`.totalInvested)
        writer.name("cost_basis")
        cryptoBalanceAdapter.toJson(writer, `value_`.costBasis)
        writer.name("portfolio_balances")
        portfolioBalancesAdapter.toJson(writer, `value_`.portfolioBalances)
        writer.name("portfolio")
        portfolioAdapter.toJson(writer, `value_`.portfolio)
        writer.name("image_prefix")
        accountIdAdapter.toJson(writer, `value_`.imagePrefix)
        writer.name("order")
        orderAdapter.toJson(writer, `value_`.order)
        writer.name("routing_number")
        accountIdAdapter.toJson(writer, `value_`.routingNumber)
        writer.name("account_number")
        accountIdAdapter.toJson(writer, `value_`.accountNumber)
        writer.name("created_datetime")
        accountIdAdapter.toJson(writer, `value_`.createDateTime)
        writer.name("modified_datetime")
        accountIdAdapter.toJson(writer, `value_`.modifiedDateTime)
        writer.name("goals")
        goalsAdapter.toJson(writer, `value_`.goals)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(JarResponse): 21 + 11 + 1 characters.
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("JarResponse").append(')') }
}
