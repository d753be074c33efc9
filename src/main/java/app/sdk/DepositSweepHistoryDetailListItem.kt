package app.sdk

import java.math.BigDecimal

/** The rows of a sweep's details (DepositSweepHistoryAdapter): a header, then one row per part of the deposit. */
sealed class DepositSweepHistoryDetailListItem {
    data class PreferenceHeader(val title: String) : DepositSweepHistoryDetailListItem()

    data class PreferenceItem(
        val name: String,
        val amount: CharSequence,
        val rawAmount: BigDecimal,
        val iconRes: Int,
        val percentage: Float,
        val useCircularCrop: Boolean = false,
    ) : DepositSweepHistoryDetailListItem()
}

/** The head of a sweep's details: the deposit, its category and when it was swept. */
sealed class DepositSweeperHeader {
    data class Details(
        val balance: CharSequence,
        val categoryTitle: String,
        val categoryDescription: String,
        val lastSwept: String,
        val summary: String,
    ) : DepositSweeperHeader()
}
