/*
 * Holds a repayment plan read from JSON. id, status, amount, fee, frequency and the repayments
 * list are required, and image, name and transfer_date may be null. The nested Repayment type
 * describes each list entry, and all of its fields are required. No defaults are declared, so
 * every constructor argument must be supplied, and dates stay as strings.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PnplRepaymentPlanResponse(
  @Json(name = "id") public val id: String,
  @Json(name = "repayments") public val repayments: List<Repayment>,
  @Json(name = "image") public val image: String?,
  @Json(name = "name") public val name: String?,
  @Json(name = "status") public val status: String,
  @Json(name = "amount") public val amount: CurrencyAmountBody,
  @Json(name = "fee") public val fee: CurrencyAmountBody,
  @Json(name = "transfer_date") public val transferDate: String?,
  @Json(name = "frequency") public val frequency: String
) {
  /**
   * Individual repayments within this repayment plan response.
   */
  @JsonClass(generateAdapter = true)
  public class Repayment(
    @Json(name = "id") public val id: String,
    @Json(name = "status") public val status: String,
    @Json(name = "date") public val date: String,
    @Json(name = "amount") public val amount: CurrencyAmountBody,
    @Json(name = "fee") public val fee: CurrencyAmountBody,
    @Json(name = "is_overdue") public val isOverdue: Boolean
  )
}
