/*
 * Holds a repayment plan request whose six fields all default to null, each mapped to a snake_case
 * JSON key by @Json; Moshi reads it through PnplRepaymentPlanRequestJsonAdapter.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PnplRepaymentPlanRequest(
    @Json(name = "amount") public val amount: CurrencyAmountBody? = null,
    @Json(name = "frequency") public val frequency: String? = null,
    @Json(name = "num_repayments") public val numRepayments: Int? = null,
    @Json(name = "name") public val name: String? = null,
    @Json(name = "image") public val image: String? = null,
    @Json(name = "account") public val account: String? = null
)
