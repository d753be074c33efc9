/*
 * Maps DepositGroupResponse to and from JSON with Moshi. fromJson reads the eleven keys into
 * nullable locals. It fails at once only when id or primary_income is read as null, and after the
 * object closes it reports either one if it is missing. The other nine fields stay null when
 * absent. toJson writes all eleven keys back in the options order. Adapters are fetched once at
 * construction and shared across fields of the same type, so five adapters cover eleven
 * properties.
 */
package com.minolia.api.depositsweeper.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DepositGroupResponse].
 */
public class DepositGroupResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DepositGroupResponse>() {
    /**
     * 42 = 21 characters of fixed prefix + 20 of the class name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DepositGroupResponse").append(')')
    }


    /**
     * Positions 0 to 10 here are the numbers the when branches match, so any reordering must
     * change both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "source",
        "name", "last_received_amount", "last_received_into", "expected_date",
        "primary_income", "deposit_sweep_type", "occurrence", "user_defined_amount")

    /**
     * A non-null String adapter used only for id; the optional strings use statusAdapter.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by the six optional strings: status, source, name, lastReceivedInto, expectedDate and
     * occurrence.
     */
    private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    /**
     * Shared by lastAmountReceived and userDefinedAmount. How the amount object itself is read is
     * left to the adapter Moshi supplies for CurrencyAmountBody.
     */
    private val lastAmountReceivedAdapter: JsonAdapter<CurrencyAmountBody?> =
        moshi.adapter(CurrencyAmountBody::class.java, emptySet(), "lastAmountReceived")

    /**
     * The primitive boolean type fits the non-null isPrimaryIncome, so primary_income can never
     * quietly default.
     */
    private val isPrimaryIncomeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isPrimaryIncome")

    /**
     * Reads the nested deposit_sweep_type object. A JSON null leaves depositSweepType null.
     */
    private val depositSweepTypeAdapter: JsonAdapter<DepositSweepTypeResponse?> =
        moshi.adapter(DepositSweepTypeResponse::class.java, emptySet(), "depositSweepType")

    public override fun fromJson(reader: JsonReader): DepositGroupResponse? {
        var id: String? = null
        var status: String? = null
        var source: String? = null
        var name: String? = null
        var lastAmountReceived: CurrencyAmountBody? = null
        var lastReceivedInto: String? = null
        var expectedDate: String? = null
        var isPrimaryIncome: Boolean? = null
        var depositSweepType: DepositSweepTypeResponse? = null
        var occurrence: String? = null
        var userDefinedAmount: CurrencyAmountBody? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is the only string that must be present and non-null. For example, {"id":
                // null} fails here and names id as both the property and the key.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)

                1 -> status = statusAdapter.fromJson(reader)
                2 -> source = statusAdapter.fromJson(reader)
                3 -> name = statusAdapter.fromJson(reader)
                4 -> lastAmountReceived = lastAmountReceivedAdapter.fromJson(reader)
                5 -> lastReceivedInto = statusAdapter.fromJson(reader)
                6 -> expectedDate = statusAdapter.fromJson(reader)
                // primary_income has no default. A JSON null throws here, and a missing key throws
                // after the loop, so false is never assumed.
                7 -> isPrimaryIncome = isPrimaryIncomeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isPrimaryIncome", "primary_income", reader)

                // The sweep type is optional, so a null from its adapter is kept as it is.
                8 -> depositSweepType = depositSweepTypeAdapter.fromJson(reader)
                9 -> occurrence = statusAdapter.fromJson(reader)
                // The user-defined amount reuses the same CurrencyAmountBody adapter as the last
                // received amount.
                10 -> userDefinedAmount = lastAmountReceivedAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The response is built after endObject. For example, {"id":"g1","primary_income":true}
        // yields a response with those two fields set and every other field null.
        return DepositGroupResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status,
            source = source,
            name = name,
            lastAmountReceived = lastAmountReceived,
            lastReceivedInto = lastReceivedInto,
            expectedDate = expectedDate,
            isPrimaryIncome = isPrimaryIncome ?: throw Util.missingProperty("isPrimaryIncome",
                "primary_income", reader),
            depositSweepType = depositSweepType,
            occurrence = occurrence,
            userDefinedAmount = userDefinedAmount)
    }

    public override fun toJson(writer: JsonWriter, `value_`: DepositGroupResponse?): Unit {
        // Refuses a null value even though the parameter type allows it. Callers that need null
        // written wrap the adapter in nullSafe().
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are named even when their values are null; the writer and each field's
        // adapter decide how those nulls are written.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, `value_`.id)
        writer.name("status")
        statusAdapter.toJson(writer, `value_`.status)
        writer.name("source")
        statusAdapter.toJson(writer, `value_`.source)
        writer.name("name")
        statusAdapter.toJson(writer, `value_`.name)
        writer.name("last_received_amount")
        lastAmountReceivedAdapter.toJson(writer, `value_`.lastAmountReceived)
        writer.name("last_received_into")
        statusAdapter.toJson(writer, `value_`.lastReceivedInto)
        writer.name("expected_date")
        statusAdapter.toJson(writer, `value_`.expectedDate)
        writer.name("primary_income")
        isPrimaryIncomeAdapter.toJson(writer, `value_`.isPrimaryIncome)
        writer.name("deposit_sweep_type")
        depositSweepTypeAdapter.toJson(writer, `value_`.depositSweepType)
        writer.name("occurrence")
        statusAdapter.toJson(writer, `value_`.occurrence)
        writer.name("user_defined_amount")
        lastAmountReceivedAdapter.toJson(writer, `value_`.userDefinedAmount)
        writer.endObject()
    }
}
