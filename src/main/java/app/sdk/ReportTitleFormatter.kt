package app.sdk

/** A weekly report's period as text: its first and last day, with the year when asked. */
object ReportTitleFormatter {
    @JvmStatic
    fun format(report: WeeklyInsightsReport, withYear: Boolean): String {
        val start = DateFormatter.formatMonthAndDay(report.dateRange.start)
        val end = DateFormatter.formatMonthAndDay(report.dateRange.endInclusive)
        return if (withYear) "$start - $end ${report.dateRange.endInclusive.year}" else "$start - $end"
    }
}
