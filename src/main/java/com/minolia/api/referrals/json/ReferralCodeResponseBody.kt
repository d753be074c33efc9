/*
 * Carries a referral code with its default flag, two reward amounts, two integer eligibility
 * counts and two minimum amounts, each amount a CurrencyAmountBody. Every property is non-null,
 * and each snake_case JSON key maps to a camelCase property.
 */
package com.minolia.api.referrals.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ReferralCodeResponseBody(
  @Json(name = "code") public val code: String,
  @Json(name = "is_default") public val isDefault: Boolean,
  @Json(name = "referrer_reward") public val referrerReward: CurrencyAmountBody,
  @Json(name = "referee_reward") public val refereeReward: CurrencyAmountBody,
  @Json(name = "eligibility_days") public val eligibilityDays: Int,
  @Json(name = "eligibility_transaction_count") public val eligibilityTransactionCount: Int,
  @Json(name = "eligibility_min_transaction_value")
  public val eligibilityMinTransactionValue: CurrencyAmountBody,
  @Json(name = "eligibility_min_funding_value")
  public val eligibilityMinFundingValue: CurrencyAmountBody
)
