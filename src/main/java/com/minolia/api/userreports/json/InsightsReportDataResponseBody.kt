package com.minolia.api.userreports.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every section is nullable, so a report may carry any subset of them and an absent key leaves
 * that section null.
 */
@JsonClass(generateAdapter = true)
internal class InsightsReportDataResponseBody(
    @Json(name = "total_spent") val totalSpent: CurrencyAmountBody?,
    @Json(name = "spent_per_category") val spentPerCategory: List<SpentPerCategoryResponseBody>?,
    @Json(name = "left_over") val leftOver: CurrencyAmountBody?,
    @Json(name = "total_spent_last_three_months") val totalSpentLastThreeMonths: List<MonthlySpendResponseBody>?,
    @Json(name = "bills_setup") val isBillsSetup: Boolean?,
    @Json(name = "daily_average") val dailyAverage: CurrencyAmountBody?,
    @Json(name = "previous_week_total_spend") val previousWeekTotalSpend: CurrencyAmountBody?,
    @Json(name = "total_spent_excluding_bills") val totalSpentExcludingBills: CurrencyAmountBody?,
    @Json(name = "daily_breakdown") val dailyBreakdown: DailyBreakdownDailyBreakdownResponseBody?,
    @Json(name = "spent_for_bills") val spentForBills: BillsSummaryResponseBody?,
    @Json(name = "bills_due_this_week") val billsDueThisWeek: BillsSummaryResponseBody?
) {
  /**
   * All seven days are required; one missing or null day throws while decoding, which fails the
   * enclosing report data as well.
   */
  @JsonClass(generateAdapter = true)
  internal class DailyBreakdownDailyBreakdownResponseBody(
      @Json(name = "monday") val monday: CurrencyAmountBody,
      @Json(name = "tuesday") val tuesday: CurrencyAmountBody,
      @Json(name = "wednesday") val wednesday: CurrencyAmountBody,
      @Json(name = "thursday") val thursday: CurrencyAmountBody,
      @Json(name = "friday") val friday: CurrencyAmountBody,
      @Json(name = "saturday") val saturday: CurrencyAmountBody,
      @Json(name = "sunday") val sunday: CurrencyAmountBody
  )

  /**
   * Shared shape for spent_for_bills and bills_due_this_week; total_amount is required, and the
   * bills list may be absent.
   */
  @JsonClass(generateAdapter = true)
  internal class BillsSummaryResponseBody(
      @Json(name = "total_amount") val totalAmount: CurrencyAmountBody,
      @Json(name = "bills") val bills: List<BillsItemResponseBody>?
  ) {
    /**
     * bill_name is the only optional field, and payment_date is kept as the raw string.
     */
    @JsonClass(generateAdapter = true)
    internal class BillsItemResponseBody(
        @Json(name = "amount") val amount: CurrencyAmountBody,
        @Json(name = "bill_name") val billName: String?,
        @Json(name = "payment_date") val paymentDate: String,
        @Json(name = "category_logo_url") val categoryLogoUrl: String
    )
  }

  /**
   * Every field is required, so one incomplete category entry fails the whole spent_per_category
   * list.
   */
  @JsonClass(generateAdapter = true)
  internal class SpentPerCategoryResponseBody(
      @Json(name = "total_spent") val totalSpent: CurrencyAmountBody,
      @Json(name = "category_name") val categoryName: String,
      @Json(name = "category_logo_url") val categoryLogoUrl: String,
      @Json(name = "transactions_count") val transactionsCount: Int,
      @Json(name = "target_total_amount") val targetTotalAmount: CurrencyAmountBody,
      @Json(name = "target_left_amount") val targetLeftAmount: CurrencyAmountBody,
      @Json(name = "target_left_percentage") val targetLeftPercentage: Float
  )

  /**
   * year and month are separate integers rather than a date value.
   */
  @JsonClass(generateAdapter = true)
  internal class MonthlySpendResponseBody(
      @Json(name = "year") val year: Int,
      @Json(name = "month") val month: Int,
      @Json(name = "amount") val amount: CurrencyAmountBody
  )
}
