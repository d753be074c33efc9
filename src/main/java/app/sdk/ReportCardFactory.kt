package app.sdk

/** Report pages built from a report's parts (InsightsReportViewModel). */
object ReportCardFactory {
    /** The spending per category: each category with what was spent in it. */
    @JvmStatic
    fun create(targets: List<InsightsReport.CategoryTarget>): InsightReportViewerPage =
        InsightReportViewerPage.SpendingCategoryBreakdown(ArrayList(targets.map {
            InsightReportViewerPage.SpendingCategoryBreakdown.CategoryItem(it.imageUrl, it.name, it.spent.formatWithSymbol(false))
        }))

    @JvmStatic
    fun hasBills(bills: InsightsReportBillSummary): Boolean = bills.bills.isNotEmpty()
}
