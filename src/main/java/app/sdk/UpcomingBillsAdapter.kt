/*
 * Renders upcoming bills and an empty-state message in a RecyclerView from the public items list.
 * Each item's sealed type maps to view type 0 or 1, which selects the layout and holder to create,
 * and binding casts the item back to that type. Bill rows load their icon through the shared image
 * loader with four equal rounded corners. They also color the subtitle and detail by the
 * highlighted flag and pass clicks to the holder's click handler.
 */
package app.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import coil.ImageLoader
import coil.load
import coil.transform.RoundedCornersTransformation as CornerRadiusTransformation
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat

class UpcomingBillsAdapter(
    private val imageLoader: ImageLoader,
    private val onBillClicked: (String) -> Unit
) : BaseListAdapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<UpcomingBillListItem> = ArrayList()

    init {
        // With stable ids, RecyclerView can match rows across data changes using the values that
        // getItemId returns.
        setHasStableIds(true)
    }

    override fun itemCount() = items.size

    /**
     * The id comes from the bill id alone, so a changed detail keeps the same id. For example,
     * id hash 10 gives 10 whatever the detail.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is UpcomingBillListItem.UpcomingBill -> {
                item.id.hashCode().toLong()
            }
            is UpcomingBillListItem.Empty -> {
                // An empty item has no id field, so its own hashCode serves as its stable id.
                item.hashCode().toLong()
            }
        }
    }

    override fun getItemViewType(position: Int) = when (items[position]) {
        is UpcomingBillListItem.UpcomingBill -> 0
        is UpcomingBillListItem.Empty -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UpcomingBillViewHolder) {
            // This cast holds because only bill items get view type 0, which creates this holder;
            // a mismatched list would throw ClassCastException.
            val item = items[position] as UpcomingBillListItem.UpcomingBill
            holder.title.text = item.title
            holder.subtitle.text = item.subtitle
            holder.amount.text = item.amount
            holder.detail.text = item.detail
            holder.iconView.load(item.imageUrl, holder.imageLoader) {
                // The radius is read from resources on each bind and used for all four corners.
                val cornerRadius =
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.padding_xsmall)
                        .toFloat()
                transformations(
                    CornerRadiusTransformation(
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius
                    )
                )
            }

            // Highlighted bills use textColor2 and all others use textColor3. Both views are
            // colored on every bind, so a recycled row never keeps the previous bill's color.
            val highlightColor = holder.subtitle.context.getResColor(
                if (item.highlighted) {
                    R.color.textColor2
                } else {
                    R.color.textColor3
                }
            )
            holder.subtitle.setTextColor(highlightColor)
            holder.detail.setTextColor(highlightColor)

            // The listener is replaced on every bind, so it always captures the item currently
            // shown in the row.
            holder.itemView.setOnClickListener {
                UpcomingBillViewHolder.handleClick(
                    holder,
                    item
                )
            }
        } else if (holder is MessageViewHolder) {
            val item = items[position] as UpcomingBillListItem.Empty
            holder.messageText.text = item.text
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                UpcomingBillViewHolder(
                    parent.inflater.inflate(
                        R.layout.view_bills_overview_upcoming_bill_group_item,
                        parent,
                        false
                    ),
                    imageLoader,
                    onBillClicked
                )
            }
            1 -> {
                MessageViewHolder(
                    parent.inflater.inflate(
                        R.layout.view_bills_overview_upcoming_list_empty_item,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // This branch is reached only if getItemViewType returns something other than 0 or
                // 1.
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }
    }

}

private val ViewGroup.inflater: LayoutInflater get() = LayoutInflater.from(context)

/**
 * Resolves the color resource against this context through ContextCompat.
 */
private fun Context.getResColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
