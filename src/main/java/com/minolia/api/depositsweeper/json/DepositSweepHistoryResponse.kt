/*
 * Response model for one sweep history entry. Id, amount, income group, deposit transaction and
 * the list of sweeps are required, while the creation time may be null.
 */
package com.minolia.api.depositsweeper.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositSweepHistoryResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "amount")
    val amount: CurrencyAmountBody,
    @Json(name = "income_group")
    val incomeGroup: String,
    @Json(name = "deposit_transaction")
    val depositTransaction: String,
    @Json(name = "created_datetime")
    val createdDateTime: String?,
    @Json(name = "sweeps")
    val sweepTransactions: List<SweepTransaction>
)
