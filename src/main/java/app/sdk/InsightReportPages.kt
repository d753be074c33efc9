package app.sdk

/** The weekly report's money in against bills and other spending (InsightsReportViewModel). */
class WeeklyOverviewCard(
    val amount: CharSequence,
    val billsAmount: CharSequence,
    val spendingAmount: CharSequence,
    val billsPercentage: Float,
    val spendingPercentage: Float,
    val emptyMessage: CharSequence?,
) : InsightReportViewerPage()

/** The week's spending day by day, each bar against the highest day. */
class DailyBreakdownPage(
    val totalAmount: CharSequence,
    val message: CharSequence,
    val trend: WeeklyTrend,
    val monday: WeeklyDayBar,
    val tuesday: WeeklyDayBar,
    val wednesday: WeeklyDayBar,
    val thursday: WeeklyDayBar,
    val friday: WeeklyDayBar,
    val saturday: WeeklyDayBar,
    val sunday: WeeklyDayBar,
) : InsightReportViewerPage() {
    enum class WeeklyTrend { INCREASE, DECREASE, EVEN }

    class WeeklyDayBar(val amount: CharSequence, val percentage: Float)
}

/** The month's total spending and the last months' totals as bars. */
class MonthlySpendingTotalPage(
    val amount: CharSequence,
    val movementText: CharSequence,
    val trend: MonthlyTrend,
    val months: List<MonthlyCategoryBar>,
    val emptyMessage: CharSequence?,
) : InsightReportViewerPage() {
    enum class MonthlyTrend { INCREASE, DECREASE, EVEN }

    class MonthlyCategoryBar(val monthLabel: String, val categoryAmount: CharSequence, val categoryPercentage: Float)
}

/** Bills paid in the week ([title], the paid total) against those due the next week ([amount]). */
class BillsOverviewPage(
    val title: CharSequence,
    val paidPercentage: Float,
    val amount: CharSequence,
    val upcomingPercentage: Float,
    val message: CharSequence?,
) : InsightReportViewerPage()

/** The bills paid in the week under their total, the page's [title]. */
class BillsPaidPage(val bills: List<WeeklyBillItem>, val title: CharSequence) : InsightReportViewerPage() {
    class WeeklyBillItem(val name: CharSequence, val date: CharSequence, val amount: CharSequence)
}

/** The state the report viewer shows: its colours, subtitle and pages. */
class InsightsReportState(
    val backgroundColor: Int,
    val themeOverlayResId: Int,
    val reportSubtitle: String,
    val sections: List<InsightReportViewerPage>,
)
