package com.minolia.api.userreports.json

import com.minolia.api.common.json.CurrencyAmountBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * No field here is required, so fromJson never throws for a missing key; errors come only from
 * malformed values or failures in the nested adapters.
 */
internal class InsightsReportDataResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<InsightsReportDataResponseBody>() {
  /**
   * selectName returns the position in this list, and each when branch in fromJson relies on that
   * position. Inserting or reordering a name without renumbering the branches stores values in the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total_spent", "spent_per_category", "left_over",
      "total_spent_last_three_months", "bills_setup", "daily_average", "previous_week_total_spend",
      "total_spent_excluding_bills", "daily_breakdown", "spent_for_bills", "bills_due_this_week")

  /**
   * One adapter serves total_spent, left_over, daily_average, previous_week_total_spend and
   * total_spent_excluding_bills, because all five share the same nullable type.
   */
  private val totalSpentAdapter: JsonAdapter<CurrencyAmountBody?> =
      moshi.adapter<CurrencyAmountBody?>(CurrencyAmountBody::class.java, emptySet(), "totalSpent")

  /**
   * A parameterized List type is needed so that elements decode as SpentPerCategoryResponseBody; a
   * bare List class would yield untyped maps.
   */
  private val spentPerCategoryAdapter: JsonAdapter<List<InsightsReportDataResponseBody
      .SpentPerCategoryResponseBody>?> =
      moshi.adapter<List<InsightsReportDataResponseBody.SpentPerCategoryResponseBody>?>(
      Types.newParameterizedType(List::class.java,
      InsightsReportDataResponseBody.SpentPerCategoryResponseBody::class.java), emptySet(), "spentPerCategory")

  private val totalSpentLastThreeMonthsAdapter: JsonAdapter<List<InsightsReportDataResponseBody
      .MonthlySpendResponseBody>?> =
      moshi.adapter<List<InsightsReportDataResponseBody.MonthlySpendResponseBody>?>(
      Types.newParameterizedType(List::class.java,
      InsightsReportDataResponseBody.MonthlySpendResponseBody::class.java), emptySet(), "totalSpentLastThreeMonths")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null decodes to null instead of failing
   * as it would for a primitive boolean.
   */
  private val isBillsSetupAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBillsSetup")

  private val dailyBreakdownAdapter: JsonAdapter<InsightsReportDataResponseBody
      .DailyBreakdownDailyBreakdownResponseBody?> =
      moshi.adapter<InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody?>(
      InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody::class.java, emptySet(),
      "dailyBreakdown")

  /**
   * Reused for both spent_for_bills and bills_due_this_week.
   */
  private val billsSummaryAdapter: JsonAdapter<InsightsReportDataResponseBody.BillsSummaryResponseBody?> =
      moshi.adapter<InsightsReportDataResponseBody.BillsSummaryResponseBody?>(
      InsightsReportDataResponseBody.BillsSummaryResponseBody::class.java, emptySet(), "spentForBills")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("InsightsReportDataResponseBody").append(')')
  }

  /**
   * Each field keeps null when its key is absent, and a key that appears twice keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): InsightsReportDataResponseBody {
    var totalSpent: CurrencyAmountBody? = null
    var spentPerCategory: List<InsightsReportDataResponseBody.SpentPerCategoryResponseBody>? = null
    var leftOver: CurrencyAmountBody? = null
    var totalSpentLastThreeMonths: List<InsightsReportDataResponseBody.MonthlySpendResponseBody>? = null
    var isBillsSetup: Boolean? = null
    var dailyAverage: CurrencyAmountBody? = null
    var previousWeekTotalSpend: CurrencyAmountBody? = null
    var totalSpentExcludingBills: CurrencyAmountBody? = null
    var dailyBreakdown:
        InsightsReportDataResponseBody.DailyBreakdownDailyBreakdownResponseBody? = null
    var spentForBills: InsightsReportDataResponseBody.BillsSummaryResponseBody? = null
    var billsDueThisWeek: InsightsReportDataResponseBody.BillsSummaryResponseBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalSpent = totalSpentAdapter.fromJson(reader)
        1 -> spentPerCategory = spentPerCategoryAdapter.fromJson(reader)
        2 -> leftOver = totalSpentAdapter.fromJson(reader)
        3 -> totalSpentLastThreeMonths = totalSpentLastThreeMonthsAdapter.fromJson(reader)
        4 -> isBillsSetup = isBillsSetupAdapter.fromJson(reader)
        5 -> dailyAverage = totalSpentAdapter.fromJson(reader)
        6 -> previousWeekTotalSpend = totalSpentAdapter.fromJson(reader)
        7 -> totalSpentExcludingBills = totalSpentAdapter.fromJson(reader)
        8 -> dailyBreakdown = dailyBreakdownAdapter.fromJson(reader)
        9 -> spentForBills = billsSummaryAdapter.fromJson(reader)
        10 -> billsDueThisWeek = billsSummaryAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no missingProperty checks because the constructor accepts null for every field.
    return InsightsReportDataResponseBody(
        totalSpent = totalSpent,
        spentPerCategory = spentPerCategory,
        leftOver = leftOver,
        totalSpentLastThreeMonths = totalSpentLastThreeMonths,
        isBillsSetup = isBillsSetup,
        dailyAverage = dailyAverage,
        previousWeekTotalSpend = previousWeekTotalSpend,
        totalSpentExcludingBills = totalSpentExcludingBills,
        dailyBreakdown = dailyBreakdown,
        spentForBills = spentForBills,
        billsDueThisWeek = billsDueThisWeek
    )
  }

  /**
   * A null top-level value is rejected; only the fields inside may be null.
   */
  override fun toJson(writer: JsonWriter, value: InsightsReportDataResponseBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order, matching the options list.
    writer.beginObject()
    writer.name("total_spent")
    totalSpentAdapter.toJson(writer, value.totalSpent)
    writer.name("spent_per_category")
    spentPerCategoryAdapter.toJson(writer, value.spentPerCategory)
    writer.name("left_over")
    totalSpentAdapter.toJson(writer, value.leftOver)
    writer.name("total_spent_last_three_months")
    totalSpentLastThreeMonthsAdapter.toJson(writer, value.totalSpentLastThreeMonths)
    writer.name("bills_setup")
    isBillsSetupAdapter.toJson(writer, value.isBillsSetup)
    writer.name("daily_average")
    totalSpentAdapter.toJson(writer, value.dailyAverage)
    writer.name("previous_week_total_spend")
    totalSpentAdapter.toJson(writer, value.previousWeekTotalSpend)
    writer.name("total_spent_excluding_bills")
    totalSpentAdapter.toJson(writer, value.totalSpentExcludingBills)
    writer.name("daily_breakdown")
    dailyBreakdownAdapter.toJson(writer, value.dailyBreakdown)
    writer.name("spent_for_bills")
    billsSummaryAdapter.toJson(writer, value.spentForBills)
    writer.name("bills_due_this_week")
    billsSummaryAdapter.toJson(writer, value.billsDueThisWeek)
    writer.endObject()
  }
}
