/*
 * Shows category spending in a RecyclerView with three row kinds: an empty message, section
 * headers and amount rows. Rows come from the public items list by position; the number from
 * getItemViewType picks the holder in onCreateViewHolder, and binding fills amount rows with text,
 * a Coil-loaded icon and an optional progress bar.
 */
package app.sdk

import androidx.core.content.ContextCompat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import coil.ImageLoader
import coil.request.ImageRequest

internal class CategorySpendingAdapter(
    private val imageLoader: ImageLoader,
    private val onItemClickListener: (categoryId: String) -> Unit,
) : BaseListAdapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<CategorySpendingListItem>()

    init {
        // Stable ids let RecyclerView match rows across changes; the ids come from getItemId.
        setHasStableIds(true)
    }

    override fun itemCount(): Int = items.size

    /** The list hides while it loads. */
    fun setLoading(loading: Boolean) = setVisible(!loading)

    /**
     * Each id is a hash of the row's identifying field, so two headers with the same title share
     * an id.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            CategorySpendingListItem.EmptyMessage -> item.hashCode().toLong()
            is CategorySpendingListItem.AmountItem -> item.id.hashCode().toLong()
            is CategorySpendingListItem.SectionHeader -> item.title.hashCode().toLong()
        }
    }

    /**
     * These numbers must match the branches of onCreateViewHolder, which throws on any other
     * number.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            CategorySpendingListItem.EmptyMessage -> 0
            is CategorySpendingListItem.SectionHeader -> 1
            is CategorySpendingListItem.AmountItem -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            // The cast holds only while holder and item types agree, as they do when view types
            // come from getItemViewType.
            val item = items[position] as CategorySpendingListItem.AmountItem
            holder.name.text = item.name
            holder.amount.text = item.amount
            holder.secondary.text = item.secondary
            ImageRequest.Builder(holder.icon.context).run {
                data(item.iconUrl)
                target(holder.icon)
                holder.imageLoader.enqueue(build())
            }

            holder.progressBar.run {
                val progress = item.progress
                // No progress hides the bar and keeps the normal text colour; a value such as -12
                // shows the bar and turns the secondary text red, while 0 or more keeps the normal
                // colour.
                if (progress == null) {
                    visibility = View.GONE
                    holder.secondary.setTextColor(
                        ContextCompat.getColor(holder.secondary.context, R.color.textColor3)
                    )
                } else {
                    visibility = View.VISIBLE
                    setPercentage(progress)
                    holder.secondary.setTextColor(
                        if (progress < 0) {
                            ContextCompat.getColor(holder.secondary.context, R.color.primary_red)
                        } else {
                            ContextCompat.getColor(holder.secondary.context, R.color.textColor3)
                        },
                    )
                }
            }

            // Set on each bind so a recycled row reports the id of the item it now shows.
            holder.itemView.setOnClickListener {
                holder.onClickListener(item.id)
            }
        } else if (holder is SectionHeaderViewHolder) {
            holder.title.text = (items[position] as CategorySpendingListItem.SectionHeader).title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 ->
                EmptyMessageViewHolder.create(parent)
            1 ->
                SectionHeaderViewHolder.create(parent)
            2 ->
                CategoryViewHolder.create(imageLoader, parent, onItemClickListener)
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }
}
