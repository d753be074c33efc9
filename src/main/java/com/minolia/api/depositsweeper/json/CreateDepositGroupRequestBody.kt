/*
 * Request payload for creating a deposit group: name, sweep type and status are required, while
 * occurrence, user-defined amount and expected date may be null; each property maps to its
 * snake_case JSON key.
 */
package com.minolia.api.depositsweeper.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateDepositGroupRequestBody(
    @Json(name = "name")
    val groupName: String,
    @Json(name = "deposit_sweep_type")
    val sweepType: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "occurrence")
    val occurrence: String?,
    @Json(name = "user_defined_amount")
    val userDefinedAmount: Float?,
    @Json(name = "expected_date")
    val expectedDate: String?
)
