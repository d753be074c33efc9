package app.sdk

import java.time.LocalDateTime

/**
 * One category's spending over a date range, as the spending summary builds it: the amount spent,
 * the number of transactions and the category's target, if any.
 */
data class CategoryOverviewState(
    @JvmField val dateRange: ClosedRange<LocalDateTime>,
    @JvmField val category: Category,
    @JvmField val target: CategoryTarget?,
    @JvmField val amount: CurrencyAmount,
    @JvmField val transactionCount: Int,
) : Comparable<CategoryOverviewState> {
    /** What is left of the target after the amount spent (negative when over); null without a target. */
    @JvmField
    val missingAmount: CurrencyAmount? = target?.amount?.subtract(amount)

    /** The summary lists the biggest spending first, then categories by name. */
    override fun compareTo(other: CategoryOverviewState): Int =
        compareByDescending<CategoryOverviewState> { it.amount }.thenBy { it.category.name }.compare(this, other)
}
