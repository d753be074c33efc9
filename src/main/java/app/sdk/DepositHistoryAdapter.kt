/*
 * Shows a mixed list of deposit-sweep history rows and empty-state rows in a RecyclerView,
 * choosing each row's view holder from the item's subtype. The caller fills the public items list
 * directly. getItemViewType, onCreateViewHolder and onBindViewHolder all index that list by
 * position, so a row's type and its bound item must match. Tapping a history row reports it
 * through onClick.
 */
package app.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader

class DepositHistoryAdapter(
    private val imageLoader: ImageLoader,
    private val onClick: (DepositSweepHistoryItem.HistoryListItem) -> Unit,
) : BaseListAdapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<DepositSweepHistoryItem>()
    override fun itemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DepositSweepHistoryItem.HistoryListItem -> VIEW_TYPE_HISTORY_ITEM

        is DepositSweepHistoryItem.EmptyStateItem -> VIEW_TYPE_EMPTY_STATE
    }

    /**
     * Stable ids come from hashing itemId or the empty-state message, so two entries with equal
     * values share an id.
     */
    override fun getItemId(position: Int): Long = when (val item = items[position]) {
        is DepositSweepHistoryItem.HistoryListItem -> item.itemId.hashCode().toLong()
        is DepositSweepHistoryItem.EmptyStateItem -> item.message.hashCode().toLong()
    }

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HISTORY_ITEM -> HistoryItemViewHolder.create(
            parent,
            imageLoader,
            onClick,
        )
        VIEW_TYPE_EMPTY_STATE -> EmptyStateViewHolder.create(parent)

        else -> {
            error("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is HistoryItemViewHolder -> {
                // The cast holds because the holder type was picked from this same position's item
                // type.
                val item = items[position] as DepositSweepHistoryItem.HistoryListItem
                holder.bind(item)
            }
            is EmptyStateViewHolder -> {
                val item = items[position] as DepositSweepHistoryItem.EmptyStateItem

                holder.bind(item)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_HISTORY_ITEM = 0
        private const val VIEW_TYPE_EMPTY_STATE = 1
    }
}
