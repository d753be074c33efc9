package app.sdk

import java.time.LocalDate
import java.time.YearMonth

/**
 * One of the user's spending reports, built from the API's report (InsightsReportMapper): a week's
 * or a month's spending, per category against its target, and bills.
 */
sealed class InsightsReport {
    abstract val reportId: String
    abstract val spendingTargets: List<CategoryTarget>

    /** A category's spending in the report period against its target. */
    class CategoryTarget(
        val name: String,
        val imageUrl: String,
        val spent: CurrencyAmount,
        val target: CurrencyAmount,
        val remaining: CurrencyAmount,
        /** The share of the target already spent. */
        val progress: Float,
    )

}

class WeeklyInsightsReport(
    override val reportId: String,
    val dateRange: ClosedRange<LocalDate>,
    /** Spent in the week, bills left out. */
    val spending: CurrencyAmount,
    val moneyIn: CurrencyAmount,
    /** An average week's spending. */
    val averageSpending: CurrencyAmount,
    val dailySpending: DailySpending,
    val dailySpendingTotal: CurrencyAmount,
    override val spendingTargets: List<CategoryTarget>,
    val billsSetUp: Boolean,
    val paidBills: InsightsReportBillSummary,
    val upcomingBills: InsightsReportBillSummary,
) : InsightsReport() {
    class DailySpending(
        val monday: CurrencyAmount,
        val tuesday: CurrencyAmount,
        val wednesday: CurrencyAmount,
        val thursday: CurrencyAmount,
        val friday: CurrencyAmount,
        val saturday: CurrencyAmount,
        val sunday: CurrencyAmount,
    )
}

class MonthlyInsightsReport(
    override val reportId: String,
    val yearMonth: YearMonth,
    val totalSpending: CurrencyAmount,
    /** The total spent in each of the last three months. */
    val monthlySpending: List<MonthlySpending>,
    override val spendingTargets: List<CategoryTarget>,
) : InsightsReport() {
    class MonthlySpending(val month: YearMonth, val amount: CurrencyAmount)
}
