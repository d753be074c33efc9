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

/** The head of a sweep's details (DepositSweeperAdapter): the deposit, when it was swept, its amount, icon and description. */
sealed class DepositSweeperState {
    data class Details(
        @JvmField val title: CharSequence,
        @JvmField val subtitle: CharSequence,
        @JvmField val amount: CharSequence,
        @JvmField val iconUrl: String?,
        @JvmField val description: CharSequence,
    ) : DepositSweeperState()
}
