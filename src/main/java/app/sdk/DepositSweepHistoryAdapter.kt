/*
 * Binds deposit sweep preference rows, either headers or items, to a RecyclerView and has a
 * placeholder mode. While isLoading is true, the adapter ignores items and reports five shimmer
 * rows: the first is a header and the rest are item rows. Otherwise every count, id, view type and
 * binding comes from items. Callers change items and isLoading directly, and neither change
 * triggers a refresh, so callers must notify the adapter themselves.
 */
package app.sdk

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.minolia.douughapp.R

@SuppressLint("NotifyDataSetChanged")
class DepositSweepHistoryAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<DepositSweepHistoryDetailListItem> = ArrayList()

    var isLoading: Boolean = false

    init {
        setHasStableIds(true)
    }

    /**
     * For example, with isLoading true and 12 entries in items, the list still shows 5 rows.
     */
    override fun getItemCount(): Int = if (isLoading) 5 else items.size

    /**
     * Placeholders use their position as the id. Real rows use the hash of their name or title, so
     * two items with equal names get the same id.
     */
    override fun getItemId(position: Int): Long {
        if (isLoading) return position.toLong()
        return when (val item = items[position]) {
            is DepositSweepHistoryDetailListItem.PreferenceItem -> item.name.hashCode().toLong()
            is DepositSweepHistoryDetailListItem.PreferenceHeader -> item.title.hashCode().toLong()
        }
    }

    // View type 0 is a header row, 1 a preference row
    override fun getItemViewType(position: Int): Int {
        // In loading mode, position 0 becomes a header placeholder and positions 1 to 4 become
        // item placeholders.
        return if (isLoading) {
            if (position == 0) 0 else 1
        } else {
            when (items[position]) {
                is DepositSweepHistoryDetailListItem.PreferenceHeader -> 0
                is DepositSweepHistoryDetailListItem.PreferenceItem -> 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PreferenceHeaderViewHolder(
                parent.inflate(
                    R.layout.view_deposit_sweeper_history_details_preference_header,
                    false
                )
            )

            1 -> PreferenceItemViewHolder(
                parent.inflate(
                    R.layout.view_deposit_sweeper_history_details_preference_item,
                    false
                )
            )

            else -> error("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PreferenceHeaderViewHolder -> {
                if (isLoading) {
                    with(holder) {
                        shimmerTitleText.isVisible = true
                        titleText.isGone = true
                    }
                } else {
                    // This cast depends on getItemViewType having returned 0 for this position, so
                    // items must not change between those calls without a notify.
                    val item = items[position] as DepositSweepHistoryDetailListItem.PreferenceHeader
                    with(holder) {
                        shimmerTitleText.isGone = true
                        titleText.isVisible = true
                        titleText.text = item.title
                    }
                }
            }
            is PreferenceItemViewHolder -> {
                if (isLoading) {
                    with(holder) {
                        // Content is made invisible rather than gone, so the row keeps its real
                        // height while the shimmer shows.
                        contentViews.forEach { it.isInvisible = true }
                        shimmerViews.forEach { it.isVisible = true }
                    }
                } else {
                    val item = items[position] as DepositSweepHistoryDetailListItem.PreferenceItem
                    // Only the final entry in items hides the grouping line and shows the spacer.
                    // For example, with 4 items, position 3 gets the spacer.
                    val isLast = items.lastIndex == position
                    with(holder) {
                        // Every flag is set in both branches because holders are recycled between
                        // loading and loaded rows.
                        contentViews.forEach { it.isVisible = true }
                        shimmerViews.forEach { it.isInvisible = true }
                        jarIcon.load(item.iconRes) {
                            // The circle crop is added only when the item asks for it; otherwise
                            // the icon keeps its own shape.
                            if (item.useCircularCrop) transformations(CircleCropTransformation())
                        }
                        this.name.text = item.name
                        amountText.text = item.amount
                        percentage.text = item.percentage.format(0, 0)
                        groupingLine.isVisible = !isLast
                        spacer.isVisible = isLast
                    }
                }
            }
        }
    }
}
