package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The spending account overview's balances: the available balance and the account's balance. */
data class AmountPair(val availableBalance: CharSequence, val accountBalance: CharSequence)

/** A row of the spending overview's category list. */
sealed class CategorySpendingListItem {
    /** Shown above the categories while no category has a spending target. */
    object EmptyMessage : CategorySpendingListItem()

    data class SectionHeader(val title: String) : CategorySpendingListItem()

    /** A category's spending: [progress] is the share of its target left (negative when over), null without a target. */
    data class AmountItem(
        val id: String,
        val name: String,
        val amount: CharSequence,
        val secondary: CharSequence,
        val iconUrl: String?,
        val progress: Float?,
    ) : CategorySpendingListItem()
}

/** The category list's prompt to set spending targets. */
class EmptyMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup) =
            EmptyMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_spending_account_category_empty_message, parent, false))
    }
}

/** The category list's section label. */
class SectionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.label)

    companion object {
        fun create(parent: ViewGroup) =
            SectionHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_list_section_divider_label, parent, false))
    }
}
