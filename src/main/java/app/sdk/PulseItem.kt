package app.sdk

import android.graphics.drawable.Drawable

/** A row of the pulse tab's account list (PulseAdapter): an account type's group, a bank, or an account. */
sealed class PulseItem

/** An account type's row: its total, and whether its banks and accounts show beneath it. */
data class AccountGroupRow(
    val type: AccountType,
    val title: CharSequence,
    val balanceText: CharSequence,
    val icon: Int,
    val textColor: Int,
    val isExpanded: Boolean,
    val isExpandable: Boolean,
    /** An account of the group is disconnected. */
    val hasWarning: Boolean,
) : PulseItem()

/** A bank's row above its accounts. */
data class AccountHeaderRow(val id: String, val title: CharSequence, val descriptor: AccountDescriptor) : PulseItem()

/** Where an account's row stands among its bank's accounts. */
enum class ListPosition { TOP, MIDDLE, BOTTOM }

/** An account's row: its balance (a dash while disconnected) and when it was last synced. */
data class AccountListItem(
    val accountId: AccountId,
    val title: CharSequence,
    val balanceText: CharSequence,
    val updatedAt: CharSequence?,
    val isWarning: Boolean,
    val isTappable: Boolean,
    val position: ListPosition,
) : PulseItem()

/** The pulse tab's insights card: last week's and last month's reports, or their empty states. */
data class InsightsSummary(@JvmField val showSeeMore: Boolean, @JvmField val weekly: Item, @JvmField val monthly: Item) {
    sealed class Item {
        data class Empty(@JvmField val title: CharSequence, @JvmField val subtitle: CharSequence, @JvmField val image: Drawable) : Item()
        data class WeeklyReport(@JvmField val reportId: String, @JvmField val fromLabel: CharSequence, @JvmField val toLabel: CharSequence, @JvmField val ctaLabel: CharSequence, @JvmField val image: Drawable) : Item()
        data class MonthlyReport(@JvmField val reportId: String, @JvmField val title: CharSequence, @JvmField val ctaLabel: CharSequence, @JvmField val image: Drawable) : Item()
    }
}
