/*
 * Describes a transfer between two targets, each an id and a type string, with optional repayment
 * plan and repayment ids; Moshi maps each property to the snake_case JSON key shown.
 */
package com.minolia.api.pnpl.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PnplTransferRequest(
    @Json(name = "source") val from: TransferTarget,
    @Json(name = "destination") val to: TransferTarget,
    @Json(name = "repayment_plan_id") val repaymentPlanId: String? = null,
    @Json(name = "repayment_id") val repaymentId: String? = null
) {

    @JsonClass(generateAdapter = true)
    class TransferTarget(
        @Json(name = "id") val id: String,
        @Json(name = "type") val type: String,
    )
}
