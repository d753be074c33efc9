/*
 * Describes a transfer request: a required source target with id and type strings, plus an
 * optional repayment plan id that defaults to null when left out.
 */
package com.minolia.api.transfer.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MinoliaPayTransferRequestBody(

    @Json(name = "source")
    val source: TransferTarget,

    @Json(name = "repayment_plan_id")
    val repaymentPlanId: String? = null
) {
    @JsonClass(generateAdapter = true)
    class TransferTarget(

        @Json(name = "id")
        val id: String,

        @Json(name = "type")
        val type: String
    )
}
