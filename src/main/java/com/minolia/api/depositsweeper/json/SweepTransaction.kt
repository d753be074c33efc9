/*
 * Holds one sweep record decoded from JSON, with each property bound to the snake_case key in its
 * Json annotation. Nullable properties may be absent or null; all others must be present and
 * non-null.
 */
package com.minolia.api.depositsweeper.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SweepTransaction(
    @Json(name = "id")
    val id: String,
    @Json(name = "created_datetime")
    val createdDatetime: String,
    @Json(name = "unit")
    val unit: String,
    @Json(name = "pct_value")
    val pctValue: Float?,
    @Json(name = "cur_value")
    val curValue: CurrencyAmountBody?,
    @Json(name = "transaction")
    val transaction: String?,
    @Json(name = "result")
    val sweepTransactionResult: String,
    @Json(name = "jar_id")
    val jarId: String,
    @Json(name = "jar_name")
    val jarName: String,
    @Json(name = "jar_image_prefix")
    val jarImagePrefix: String?,
)
