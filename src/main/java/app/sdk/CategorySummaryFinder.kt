package app.sdk

/** The spending of the category with the given id in a summary, or null. */
class CategorySummaryFinder(private val categoryId: String) : (TransactionCategorySpendingSummary) -> CategoryOverviewState? {
    override fun invoke(summary: TransactionCategorySpendingSummary): CategoryOverviewState? =
        summary.categoryAmounts.firstOrNull { it.category.id == categoryId }
}
