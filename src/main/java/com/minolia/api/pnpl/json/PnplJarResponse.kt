/*
 * Describes a jar: its id, owning account, name, order and type, a balance and credit limit as
 * CurrencyAmountBody values, and a list of repayment plans. Only the routing number and account
 * number may be null.
 */
package com.minolia.api.pnpl.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PnplJarResponse(
  @Json(name = "id")
  val id: String,
  @Json(name = "account_id")
  val accountId: String,
  @Json(name = "name")
  val name: String,
  @Json(name = "order")
  val order: Int,
  @Json(name = "type")
  val type: String,
  @Json(name = "balance")
  val balance: CurrencyAmountBody,
  @Json(name = "credit_limit")
  val creditLimit: CurrencyAmountBody,
  @Json(name = "repayment_plans")
  val repaymentPlans: List<PnplRepaymentPlanResponse>,
  @Json(name = "routing_number")
  val routingNumber: String?,
  @Json(name = "account_number")
  val accountNumber: String?,
)
