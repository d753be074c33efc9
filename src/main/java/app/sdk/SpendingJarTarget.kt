package app.sdk

/**
 * One spending target as SpendingTargets.buildTarget makes it from the API: a target on one
 * category, or (without a category) an overall target.
 */
data class SpendingJarTarget(
    @JvmField val categoryTarget: CategoryTarget?,
    @JvmField val globalTarget: TargetDetails?,
)

/** A spending target on one category: its id, the amount and the category. */
data class CategoryTarget(
    @JvmField val id: String,
    @JvmField val amount: CurrencyAmount,
    @JvmField val category: Category,
)

/** An overall spending target: the amount, its id and its target date ("" when the API gives none). */
data class TargetDetails(
    @JvmField val amount: CurrencyAmount,
    @JvmField val id: String,
    @JvmField val targetDate: String,
)
