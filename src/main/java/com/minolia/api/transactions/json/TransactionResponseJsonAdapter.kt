/*
 * Converts TransactionResponse to and from JSON with Moshi and hands nested values to other
 * adapters. CurrencyAmountBody reads amount, TransactionExtensionResponse reads
 * transaction_extension, MerchantResponse reads merchant, and a list adapter reads
 * linked_transactions. All adapters are looked up once in the constructor and reused. fromJson
 * reads keys in any order into nullable locals, then after endObject enforces the seven required
 * fields. toJson writes all thirteen keys in jsonOptions order.
 */
package com.minolia.api.transactions.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TransactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionResponse>() {
    /**
     * Positions 0 to 12 are the branch numbers in fromJson; inserting or reordering an entry
     * shifts every later branch.
     */
    private val jsonOptions: JsonReader.Options = JsonReader.Options.of(
        "id",
        "account",
        "account_type",
        "amount",
        "name",
        "description",
        "date",
        "transaction_extension",
        "transaction_type",
        "merchant",
        "bill_group_id",
        "bill_group_status",
        "linked_transactions"
    )

    /**
     * Shared by the five required string fields id, account, account_type, name and date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    private val currencyAmountBodyAdapter: JsonAdapter<CurrencyAmountBody> =
        moshi.adapter<CurrencyAmountBody>(
            CurrencyAmountBody::class.java,
            emptySet(),
            "amount"
        )

    /**
     * Shared by the four optional strings description, transaction_type, bill_group_id and
     * bill_group_status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "description"
    )

    private val transactionExtensionResponseAdapter: JsonAdapter<TransactionExtensionResponse> =
        moshi.adapter<TransactionExtensionResponse>(
            TransactionExtensionResponse::class.java,
            emptySet(),
            "extension"
        )

    /**
     * Declared nullable, so a null or absent merchant leaves the property null instead of failing.
     */
    private val merchantResponseAdapter: JsonAdapter<MerchantResponse?> =
        moshi.adapter<MerchantResponse?>(
            MerchantResponse::class.java,
            emptySet(),
            "merchant"
        )

    /**
     * Types.newParameterizedType builds the List<LinkedTransactionResponse> type so Moshi supplies
     * a list adapter that decodes each element as a LinkedTransactionResponse.
     */
    private val listOfLinkedTransactionResponseAdapter:
            JsonAdapter<List<LinkedTransactionResponse>?> = moshi.adapter<List<LinkedTransactionResponse>?>(
        Types.newParameterizedType(
            List::class.java,
            LinkedTransactionResponse::class.java
        ),
        emptySet(),
        "linkedTransactions"
    )

    /**
     * Missing keys and explicit nulls are handled at different points: a null on a required key
     * throws inside the loop, and a missing required key throws after it.
     */
    override fun fromJson(reader: JsonReader): TransactionResponse {
        var id: String? = null
        var accountId: String? = null
        var accountType: String? = null
        var amount: CurrencyAmountBody? = null
        var name: String? = null
        var description: String? = null
        var date: String? = null
        var extension: TransactionExtensionResponse? = null
        var type: String? = null
        var merchant: MerchantResponse? = null
        var billGroupId: String? = null
        var billGroupStatus: String? = null
        var linkedTransactions: List<LinkedTransactionResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> accountId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "account", reader)
                2 -> accountType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "accountType",
                        "account_type",
                        reader
                    )
                // The nested amount object is decoded entirely by the CurrencyAmountBody adapter;
                // a JSON null for it is rejected.
                3 -> amount = currencyAmountBodyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("amount", "amount", reader)
                4 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> date = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                // A failure inside the nested object, such as a missing status, also surfaces as
                // an exception from this call.
                7 -> extension = transactionExtensionResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("extension", "transaction_extension", reader)
                8 -> type = nullableStringAdapter.fromJson(reader)
                9 -> merchant = merchantResponseAdapter.fromJson(reader)
                10 -> billGroupId = nullableStringAdapter.fromJson(reader)
                11 -> billGroupStatus = nullableStringAdapter.fromJson(reader)
                // An empty array gives an empty list, while null or absence gives null, so callers
                // can tell the two apart.
                12 -> linkedTransactions = listOfLinkedTransactionResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unknown name unconsumed, so skipName must run before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so the first absent one among id,
        // account, account_type, amount, name, date and transaction_extension is reported; for
        // example, {"id":"a"} fails on account.
        return TransactionResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            accountId = accountId
                ?: throw Util.missingProperty("accountId", "account", reader),
            accountType = accountType
                ?: throw Util.missingProperty("accountType", "account_type", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            date = date ?: throw Util.missingProperty("date", "date", reader),
            extension = extension
                ?: throw Util.missingProperty("extension", "transaction_extension", reader),
            type = type,
            merchant = merchant,
            billGroupId = billGroupId,
            billGroupStatus = billGroupStatus,
            linkedTransactions = linkedTransactions
        )
    }

    /**
     * Null properties go to the nullable adapters; whether their keys appear with null depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("account")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("account_type")
        stringAdapter.toJson(writer, value_.accountType)
        writer.name("amount")
        currencyAmountBodyAdapter.toJson(writer, value_.amount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("transaction_extension")
        transactionExtensionResponseAdapter.toJson(writer, value_.extension)
        writer.name("transaction_type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("merchant")
        merchantResponseAdapter.toJson(writer, value_.merchant)
        writer.name("bill_group_id")
        nullableStringAdapter.toJson(writer, value_.billGroupId)
        writer.name("bill_group_status")
        nullableStringAdapter.toJson(writer, value_.billGroupStatus)
        writer.name("linked_transactions")
        listOfLinkedTransactionResponseAdapter.toJson(writer, value_.linkedTransactions)
        writer.endObject()
    }

    /**
     * 41 equals 21 for the prefix, 19 for TransactionResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TransactionResponse").append(')')
    }
}
