/*
 * Feeds a RecyclerView from one flat list that mixes transaction rows, section dividers and
 * empty-state cards. Callers replace the whole list through submitItems or setItems, which clear
 * and refill the private items list and then tell the view that everything changed.
 * getItemViewType maps each item's subtype to a number, onCreateViewHolder inflates the layout for
 * that number, and onBindViewHolder casts the item at that position back to the same subtype to
 * fill the holder. Icons load asynchronously through Coil requests aimed at each holder's
 * ImageView, and a click on a transaction row passes that row's id to onTransactionClicked.
 */
package app.sdk

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.minolia.douughapp.R
import coil.ImageLoader
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

class TransactionListAdapter(
    private val imageLoader: ImageLoader,
    private val onTransactionClicked: (String) -> Unit,
) : BaseListAdapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list; submitItems copies the caller's elements into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private val items: ArrayList<TransactionListItem> = arrayListOf()

    init {
        // Stable ids are taken from getItemId, so the same item content must give the same id on
        // every bind.
        setHasStableIds(true)
    }

    override fun itemCount(): Int {
        return items.size
    }

    /** The list hides while it loads. */
    fun setLoading(loading: Boolean) = setVisible(!loading)

    /** The bills overview's name for [submitItems]. */
    fun setItems(newItems: List<TransactionListItem>) = submitItems(newItems)

    /**
     * There is no diffing, so every visible row rebinds on each call; an empty input leaves
     * itemCount at 0.
     */
    fun submitItems(newItems: List<TransactionListItem>) {
        this.items.clear()
        this.items += newItems
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Each id is the hash of the transaction id, the divider label or the empty-state item
        // list, widened to Long, so equal values give equal ids.
        return when (val item = items[position]) {
            is TransactionListItem.Transaction -> item.id.hashCode()
            is TransactionListItem.SectionDivider -> item.label.hashCode()
            is TransactionListItem.EmptyState -> item.items.hashCode()
        }.toLong()
    }

    // View types: 0 = section divider, 1 = transaction, 2 = empty state
    override fun getItemViewType(position: Int): Int {
        // These numbers must match the branches in onCreateViewHolder, or the casts in
        // onBindViewHolder would fail.
        return when (items[position]) {
            is TransactionListItem.SectionDivider -> 0
            is TransactionListItem.Transaction -> 1
            is TransactionListItem.EmptyState -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            // Each layout is inflated without attaching it to the parent, as RecyclerView adds the
            // row itself.
            0 -> SectionDividerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_list_section_divider_label, parent, false),
            )
            1 -> TransactionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_transaction_list_item, parent, false),
                imageLoader,
                onTransactionClicked,
            )
            // The cast needs the empty-state layout's root to be a LinearLayout; any other root
            // throws ClassCastException.
            2 -> EmptyStateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_transaction_list_empty_state, parent, false) as LinearLayout,
            )
            else -> error("Unknown view type: $type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class selects the branch, and each branch casts the item at the same
        // position to the subtype that created that holder.
        when (holder) {
            is SectionDividerViewHolder -> {
                val item = items[position] as TransactionListItem.SectionDivider
                holder.dividerView.text = item.label
                // Both branches set the background because recycled holders still carry the last
                // item's background.
                if (item.rounded) {
                    holder.dividerView.setBackgroundResource(R.drawable.rounded_rect_surface0)
                } else {
                    holder.dividerView.background = null
                }
            }
            is TransactionViewHolder -> {
                val item = items[position] as TransactionListItem.Transaction
                holder.titleText.text = item.title
                holder.primaryText.text = item.primary
                holder.secondaryText.text = item.secondary

                // A local icon resource is drawn with no background frame; otherwise the URL loads
                // over the icon background with Coil's default placeholder, and its corners are
                // rounded by the padding_xsmall size in pixels (a 4 px dimension rounds all four
                // corners by 4 px).
                if (item.iconRes != null) {
                    holder.icon.background = null
                    val request = ImageRequest.Builder(holder.icon.context)
                        .data(item.iconRes)
                        .target(holder.icon)
                        .build()
                    holder.imageLoader.enqueue(request)
                } else {
                    holder.icon.setBackgroundResource(R.drawable.transaction_icon_background)
                    val builder = ImageRequest.Builder(holder.icon.context)
                        .data(item.iconUrl)
                        .target(holder.icon)
                        .useDefaultPlaceholder()
                    val radius = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.padding_xsmall).toFloat()
                    builder.transformations(RoundedCornersTransformation(radius, radius, radius, radius))
                    holder.imageLoader.enqueue(builder.build())
                }

                holder.iconRoundUp.isVisible = item.roundUp != null
                holder.primaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_chevron,
                    0,
                )

                // Pending or declined takes priority over highlighted: an item that is both
                // pending and highlighted gets textColor3, not primary_green.
                ContextCompat.getColor(holder.primaryText.context, when {
                    item.pending || item.declined -> R.color.textColor3
                    item.highlighted -> R.color.primary_green
                    else -> R.color.textColor1
                }).also(holder.primaryText::setTextColor)

                // isInvisible hides the text but keeps its space, so the row height stays the
                // same.
                holder.secondaryText.isInvisible = item.pending || item.declined

                // Pending is checked before declined, so an item flagged as both shows only the
                // pending badge.
                when {
                    item.pending -> {
                        holder.badge.isVisible = true
                        holder.badge.text = holder.itemView.context.getString(R.string.pending)
                        holder.badge.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.primary_purple))
                        holder.badge.setBackgroundResource(R.drawable.transaction_badge_background_pending)
                    }
                    item.declined -> {
                        holder.badge.isVisible = true
                        holder.badge.text = holder.itemView.context.getString(R.string.declined)
                        holder.badge.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.textColor2))
                        holder.badge.setBackgroundResource(R.drawable.transaction_badge_background_declined)
                    }
                    else -> {
                        // Hidden with INVISIBLE rather than GONE, so rows with and without a badge
                        // share one layout.
                        holder.badge.isInvisible = true
                    }
                }

                if (item.untracked) {
                    holder.itemView.setBackgroundResource(R.drawable.bills_overview_untracked_bill_background)
                    holder.iconBadge.isVisible = true
                } else {
                    // Restore the theme's selectable item background
                    val context = holder.itemView.context
                    // resolveAttribute with resolveRefs set fills resourceId; checkNotNull throws
                    // IllegalStateException if that drawable cannot be loaded.
                    val value = TypedValue()
                    context.theme.resolveAttribute(R.attr.selectableItemBackground, value, true)
                    holder.itemView.background = checkNotNull(ContextCompat.getDrawable(context, value.resourceId))
                    holder.iconBadge.isVisible = false
                }

                // The listener is set again on each bind so that a recycled row reports the id of
                // the item it now shows.
                holder.itemView.setOnClickListener {
                    onTransactionClicked(item.id)
                }
            }
            is EmptyStateViewHolder -> {
                val item = items[position] as TransactionListItem.EmptyState
                holder.container.setBackgroundResource(item.backgroundRes)
                // Called with the message count and a lambda that inflates one row; the loop below
                // reads container[i] for each index, so the container must then hold at least that
                // many children.
                holder.container.ensureChildCount(item.items.size) {
                    holder.inflateItemView()
                }
                item.items.forEachIndexed { i, emptyStateItem ->
                    val view = holder.container[i]
                    view.findViewById<TextView>(R.id.message_text).text = emptyStateItem.text
                    val icon = view.findViewById<ImageView>(R.id.icon)
                    // The request below is still enqueued when the icon is null; this line only
                    // hides the view.
                    icon.isVisible = emptyStateItem.icon != null
                    // The empty state uses the context's shared Coil loader, not the imageLoader
                    // passed to the adapter.
                    val imageLoader = icon.context.imageLoader
                    val builder = ImageRequest.Builder(icon.context)
                        .data(emptyStateItem.icon)
                        .target(icon)
                    // When gradient is set, both gradient colours are resolved from resources and
                    // passed to GradientTransformation with the start colour first.
                    if (emptyStateItem.gradient) {
                        builder.transformations(
                            GradientTransformation(
                                ContextCompat.getColor(view.context, R.color.atlantic_gradient_start),
                                ContextCompat.getColor(view.context, R.color.atlantic_gradient_end),
                            ),
                        )
                    }
                    imageLoader.enqueue(builder.build())
                }
            }
        }
    }

    /** The empty-state card; each message is a row that [inflateItemView] adds to [container]. */
    class EmptyStateViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container) {
        fun inflateItemView() {
            // attachToRoot is true, so each call appends one more message row to the end of
            // container.
            LayoutInflater.from(container.context).inflate(R.layout.view_transaction_list_empty_state_item, container, true)
        }
    }
}
