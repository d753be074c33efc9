/*
 * Response model for one deposit group. Only id and primary_income are required. Status, source,
 * name, both amounts, dates, occurrence and the nested sweep type may be null or missing. Both
 * amounts use the shared CurrencyAmountBody type.
 */
package com.minolia.api.depositsweeper.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DepositGroupResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "status")
    val status: String?,
    @Json(name = "source")
    val source: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "last_received_amount")
    val lastAmountReceived: CurrencyAmountBody?,
    @Json(name = "last_received_into")
    val lastReceivedInto: String?,
    @Json(name = "expected_date")
    val expectedDate: String?,
    @Json(name = "primary_income")
    val isPrimaryIncome: Boolean,
    @Json(name = "deposit_sweep_type")
    val depositSweepType: DepositSweepTypeResponse?,
    @Json(name = "occurrence")
    val occurrence: String?,
    @Json(name = "user_defined_amount")
    val userDefinedAmount: CurrencyAmountBody?
)
