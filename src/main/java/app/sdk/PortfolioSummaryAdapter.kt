/*
 * Shows at most one portfolio summary row: a result row with text and a leading icon, or an
 * empty-state message row. summaryItem sets the row count and view type, and that view type
 * decides which holder onCreateViewHolder builds and which cast onBindViewHolder makes.
 */
package app.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

internal class PortfolioSummaryAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * Null gives zero rows; the id, type and bind methods call checkNotNull or cast it, so they
     * require it set.
     */
    var summaryItem: PortfolioResultSummaryItem? = null

    override fun itemCount(): Int {
        return if (summaryItem == null) 0 else 1
    }

    override fun getItemId(position: Int): Long {
        // The id is the item's class hash, so a Result whose text changes keeps its id, while a
        // swap to Empty gives a new one.
        return checkNotNull(summaryItem).javaClass.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (checkNotNull(summaryItem)) {
            is PortfolioResultSummaryItem.Result -> 0
            is PortfolioResultSummaryItem.Empty -> 1
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is SummaryViewHolder -> {
                with(summaryItem as PortfolioResultSummaryItem.Result) {
                    holder.summaryText.text = displayText
                    holder.summaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                }
            }
            is MessageViewHolder2 -> {
                val item = summaryItem as PortfolioResultSummaryItem.Empty
                holder.messageText.text = item.message
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> SummaryViewHolder.create(parent)
            1 -> MessageViewHolder2.create(parent, R.layout.view_jars_tab_portfolio_result_summary_empty)
            else -> error("Unknown view type: $viewType")
        }
    }
}
