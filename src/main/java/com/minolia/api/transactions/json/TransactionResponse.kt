package com.minolia.api.transactions.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Required: id, account, account_type, amount, name, date and transaction_extension; the rest may
 * be absent or null. transaction_extension is parsed by its own adapter, so its required id and
 * status also apply here. linked_transactions may be null rather than an empty list.
 */
@JsonClass(generateAdapter = true)
class TransactionResponse constructor(
    /**
     * Unique ID for the transaction.
     */
    @Json(name = "id")
    val id: String,
    /**
     * ID of the account that the transaction is under.
     */
    @Json(name = "account")
    val accountId: String,
    /**
     * Type of the account that the transaction is under.
     */
    @Json(name = "account_type")
    val accountType: String,
    @Json(name = "amount")
    val amount: CurrencyAmountBody,
    /**
     * This contains the transaction name.
     */
    @Json(name = "name")
    val name: String,
    /**
     * This contains the transaction description.
     */
    @Json(name = "description")
    val description: String?,
    /**
     * Datetime string representation.
     */
    @Json(name = "date")
    val date: String,
    @Json(name = "transaction_extension")
    val extension: TransactionExtensionResponse,
    /**
     * Transaction type.
     */
    @Json(name = "transaction_type")
    val type: String?,
    @Json(name = "merchant")
    val merchant: MerchantResponse?,
    /**
     * ID of the bill group that the transaction belongs to.
     */
    @Json(name = "bill_group_id")
    val billGroupId: String?,
    /**
     * Status of the bill group in which the transaction belongs to.
     */
    @Json(name = "bill_group_status")
    val billGroupStatus: String?,
    /**
     * Transactions that are linked to this transaction.
     */
    @Json(name = "linked_transactions")
    val linkedTransactions: List<LinkedTransactionResponse>?
)
