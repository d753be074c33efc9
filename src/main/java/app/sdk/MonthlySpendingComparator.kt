package app.sdk

/** The latest month first, so a report's month comes before the months it is compared with. */
class MonthlySpendingComparator : Comparator<MonthlyInsightsReport.MonthlySpending> {
    override fun compare(a: MonthlyInsightsReport.MonthlySpending, b: MonthlyInsightsReport.MonthlySpending): Int = b.month.compareTo(a.month)
}
