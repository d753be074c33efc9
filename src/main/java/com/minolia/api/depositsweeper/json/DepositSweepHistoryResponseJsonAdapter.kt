/*
 * Converts DepositSweepHistoryResponse to and from JSON with Moshi. fromJson reads the six keys
 * into nullable locals. It rejects a JSON null for any field except created_datetime as soon as it
 * is read. After the object closes it rejects any required key that never appeared. toJson writes
 * all six keys in the options order. The sweeps list uses a parameterized List<SweepTransaction>
 * type so Moshi can find the element adapter.
 */
package com.minolia.api.depositsweeper.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DepositSweepHistoryResponse].
 */
public class DepositSweepHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DepositSweepHistoryResponse>() {
    /**
     * 49 = 21 characters of fixed prefix + 27 of the class name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DepositSweepHistoryResponse").append(')')
    }


    /**
     * Indexes 0 to 5 follow this order and must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "income_group",
        "deposit_transaction", "created_datetime", "sweeps")

    /**
     * Shared by the three non-null strings: id, incomeGroup and depositTransaction.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val amountAdapter: JsonAdapter<CurrencyAmountBody> =
        moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "amount")

    /**
     * The only nullable field here, used for created_datetime alone.
     */
    private val createdDateTimeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "createdDateTime")

    /**
     * Types.newParameterizedType builds List<SweepTransaction> as a Type. List::class.java alone
     * would lose the element type to erasure.
     */
    private val sweepTransactionsAdapter: JsonAdapter<List<SweepTransaction>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SweepTransaction::class.java),
            emptySet(), "sweepTransactions")

    public override fun fromJson(reader: JsonReader): DepositSweepHistoryResponse? {
        var id: String? = null
        var amount: CurrencyAmountBody? = null
        var incomeGroup: String? = null
        var depositTransaction: String? = null
        var createdDateTime: String? = null
        var sweepTransactions: List<SweepTransaction>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)

                // The amount object is required. A JSON null fails at once and names amount both
                // as the property and as the key.
                1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                    "amount", reader)

                2 -> incomeGroup = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomeGroup",
                    "income_group", reader)

                3 -> depositTransaction = idAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("depositTransaction", "deposit_transaction", reader)

                4 -> createdDateTime = createdDateTimeAdapter.fromJson(reader)
                // An empty array is accepted as an empty list. Only null or a missing sweeps key
                // fails.
                5 -> sweepTransactions = sweepTransactionsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("sweepTransactions", "sweeps", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body with id, amount, income_group and deposit_transaction but no
        // "sweeps" fails here and names sweepTransactions and sweeps.
        return DepositSweepHistoryResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            incomeGroup = incomeGroup ?: throw Util.missingProperty("incomeGroup",
                "income_group", reader),
            depositTransaction = depositTransaction ?: throw
                Util.missingProperty("depositTransaction", "deposit_transaction", reader),
            createdDateTime = createdDateTime,
            sweepTransactions = sweepTransactions ?: throw Util.missingProperty("sweepTransactions",
                "sweeps", reader))
    }

    public override fun toJson(writer: JsonWriter, `value_`: DepositSweepHistoryResponse?): Unit {
        // Writing a null body is refused. A null-tolerant adapter comes from wrapping this one
        // with nullSafe().
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, `value_`.id)
        writer.name("amount")
        amountAdapter.toJson(writer, `value_`.amount)
        writer.name("income_group")
        idAdapter.toJson(writer, `value_`.incomeGroup)
        writer.name("deposit_transaction")
        idAdapter.toJson(writer, `value_`.depositTransaction)
        writer.name("created_datetime")
        createdDateTimeAdapter.toJson(writer, `value_`.createdDateTime)
        writer.name("sweeps")
        // The list is written through the same parameterized adapter, which hands each element to
        // the SweepTransaction adapter Moshi resolved.
        sweepTransactionsAdapter.toJson(writer, `value_`.sweepTransactions)
        writer.endObject()
    }
}
