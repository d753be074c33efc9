/*
 * RecyclerView adapter that shows a flat list of three kinds of pulse rows: category groups,
 * institution headers and accounts. The caller fills the public items list. Each kind maps to a
 * fixed view type number: onCreateViewHolder uses that number to inflate a layout, and
 * onBindViewHolder uses the holder class to choose a bind method. Click handlers are attached at
 * bind time. Whether a row gets one depends on the item's own flags and on the adapter-wide
 * interactionEnabled flag, which setInteractive changes by rebinding every row.
 */
package app.sdk

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.minolia.douughapp.R
import coil.ImageLoader

internal class PulseAdapter(
    private val imageLoader: ImageLoader,
    private val onCategoryClicked: (accountType: AccountType) -> Unit,
    private val onAccountClicked: (accountId: AccountId) -> Unit,
    private val isCompact: Boolean = false,
    /** Rows take taps; off while the screen loads (setInteractive). */
    private var interactionEnabled: Boolean = true,
) : BaseListAdapter<RecyclerView.ViewHolder>() {
    /**
     * Every callback reads this list by position. Nothing here notifies the adapter when the list
     * changes, so the caller must do it after each change.
     */
    val items = mutableListOf<PulseItem>()

    init {
        // Stable ids let RecyclerView keep holders matched to items across notifyDataSetChanged.
        // getItemId supplies these ids.
        setHasStableIds(true)
    }

    override fun itemCount() = items.size

    /**
     * Rebinds all rows, so each bind checks interactionEnabled again and adds or removes its click
     * listener.
     */
    fun setInteractive(enabled: Boolean) {
        interactionEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Each id is the hashCode of the item's key, widened to Long: the account id for accounts, the
     * type for groups and the id for headers.
     */
    override fun getItemId(position: Int) = when (val item = items[position]) {
        is AccountListItem -> item.accountId.hashCode()
        is AccountGroupRow -> item.type.hashCode()
        is AccountHeaderRow -> item.id.hashCode()
    }.toLong()

    /**
     * These numbers must match the cases in onCreateViewHolder: 0 for groups, 1 for headers and 2
     * for accounts.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is AccountListItem -> 2
        is AccountGroupRow -> 0
        is AccountHeaderRow -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> onCategoryClicked.let { handler ->
                CategoryViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(R.layout.view_pulse_category_item, parent, false),
                    isCompact = isCompact,
                    onCategoryClicked = handler,
                )
            }

            1 -> InstitutionViewHolder(
                view = LayoutInflater.from(parent.context).inflate(R.layout.view_pulse_institution_item, parent, false),
                imageLoader = imageLoader,
            )

            2 -> onAccountClicked.let { handler ->
                AccountViewHolder(
                    view = LayoutInflater.from(parent.context).inflate(R.layout.view_pulse_account_item, parent, false),
                    onAccountClicked = handler,
                )
            }

            else -> error("Unknown viewType: $viewType")
        }

    /**
     * The casts assume that getItemViewType and onCreateViewHolder have paired each item kind with
     * its matching holder class. If they have not, the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> bindCategory(
                holder = holder,
                item = items[position] as AccountGroupRow
            )

            is AccountViewHolder -> bindAccount(
                holder = holder,
                item = items[position] as AccountListItem
            )

            is InstitutionViewHolder -> bindInstitution(
                holder = holder,
                item = items[position] as AccountHeaderRow
            )

            else -> error("Unknown view holder: $holder")
        }
    }

    private fun bindCategory(holder: CategoryViewHolder, item: AccountGroupRow) {
        holder.apply {
            categoryName.text = item.title
            categoryName.setTextColor(item.textColor)
            categoryAmount.text = item.balanceText
            categoryAmount.setTextColor(item.textColor)
            icon.setImageResource(item.icon)
            expiredIndicator.isVisible = item.hasWarning

            // Only expandable rows react to taps, and only while the adapter is interactive. A tap
            // reports the row's account type.
            if (item.isExpandable && interactionEnabled) {
                itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, 0)
                itemView.setOnClickListener { onCategoryClicked(item.type) }
            } else {
                // setOnClickListener makes the view clickable again even when given null, so
                // isClickable must be cleared after it, or the row stays clickable.
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            }

            // This branch sets the row's final bottom padding: zero when expanded and
            // padding_default when collapsed.
            if (item.isExpanded) {
                itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, 0)
            } else {
                itemView.setPadding(
                    itemView.paddingLeft,
                    itemView.paddingTop,
                    itemView.paddingRight,
                    itemView.resources.getDimensionPixelSize(R.dimen.padding_default)
                )
            }

            // Compact holders tint the icon textColor2 when the row is expandable and textColor3
            // otherwise. Other holders leave the icon tint untouched.
            if (holder.isCompact) {
                val colorRes = if (item.isExpandable) R.color.textColor2 else R.color.textColor3
                icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, colorRes))
            }

            val colorRes = if (item.isExpandable) R.color.icon_ghost else R.color.divider2
            val color = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, colorRes))
            chevron.imageTintList = color

            // A recycled holder may still be animating from its previous bind, so that animation
            // is cancelled first. The chevron then turns to 180 degrees when expanded or 0 when
            // collapsed. Rebinding an unchanged row animates to the rotation it already has.
            chevron.animate().cancel()
            chevron.animate()
                .rotation(if (item.isExpanded) 180f else 0f)
                .start()
        }
    }

    private fun bindInstitution(
        holder: InstitutionViewHolder,
        item: AccountHeaderRow,
    ) {
        holder.apply {
            nameView.text = item.title
            iconView.loadIcon(item.descriptor, imageLoader)
        }
    }

    private fun bindAccount(
        holder: AccountViewHolder,
        item: AccountListItem,
    ) {
        holder.apply {
            titleView.text = item.title
            subtitleView.text = item.updatedAt

            // INVISIBLE keeps the indicator's space in the layout, so the row does not shift when
            // the warning changes.
            if (item.isWarning) {
                expiredIndicator.visibility = View.VISIBLE
            } else {
                expiredIndicator.visibility = View.INVISIBLE
            }

            val amountText = item.balanceText
            // Null or empty balance text hides the amount with GONE, and that visibility decides
            // the bias chosen below.
            val amountView = amountView.apply {
                text = amountText
                visibility = when {
                    text.isNullOrEmpty() -> View.GONE
                    else -> View.VISIBLE
                }
            }
            // The position sets the grouping line: TOP shows the top line and the dot, BOTTOM
            // hides all three, and any other position shows all three.
            when (item.position) {
                ListPosition.TOP -> {
                    institutionGroupingLineTop.visibility = View.VISIBLE
                    institutionGroupingLineBottom.visibility = View.INVISIBLE
                    institutionGroupingLineDot.visibility = View.VISIBLE
                }

                ListPosition.BOTTOM -> {
                    institutionGroupingLineTop.visibility = View.INVISIBLE
                    institutionGroupingLineBottom.visibility = View.INVISIBLE
                    institutionGroupingLineDot.visibility = View.INVISIBLE
                }

                else -> {
                    institutionGroupingLineTop.visibility = View.VISIBLE
                    institutionGroupingLineBottom.visibility = View.VISIBLE
                    institutionGroupingLineDot.visibility = View.VISIBLE
                }
            }

            // The indicator and the dot sit at horizontal bias 0.25 while the amount is visible
            // and are centred at 0.5 when it is gone. Assigning the params back makes the view lay
            // out again.
            listOf<View>(expiredIndicator, institutionGroupingLineDot).forEach {
                it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalBias = if (amountView.visibility == View.VISIBLE) 0.25f else 0.5f
                }
            }

            // This follows the group row rule: taps reach onAccountClicked only for tappable items
            // while the adapter is interactive, and isClickable is cleared after the listener is
            // removed.
            if (item.isTappable && interactionEnabled) {
                itemView.setOnClickListener { onAccountClicked(item.accountId) }
            } else {
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            }
        }
    }

    /**
     * bindCategory reads isCompact to decide the icon tint. All views are looked up once, when the
     * holder is created.
     */
    class CategoryViewHolder(view: View, val isCompact: Boolean, val onCategoryClicked: (AccountType) -> Unit) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val expiredIndicator: View = view.findViewById(R.id.expired_indicator)
        val categoryName: TextView = view.findViewById(R.id.category_name)
        val categoryAmount: TextView = view.findViewById(R.id.category_amount)
        val chevron: ImageView = view.findViewById(R.id.chevron)
    }

    class InstitutionViewHolder(view: View, val imageLoader: ImageLoader) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.institution_icon)
        val nameView: TextView = view.findViewById(R.id.institution_name)
    }

    /**
     * Holds the views for one account row, including the three parts of the grouping line that
     * change with the item's position.
     */
    class AccountViewHolder(view: View, val onAccountClicked: (AccountId) -> Unit) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.account_title)
        val subtitleView: TextView = view.findViewById(R.id.account_subtitle)
        val amountView: TextView = view.findViewById(R.id.account_amount)
        val expiredIndicator: View = view.findViewById(R.id.expired_indicator)
        val institutionGroupingLineTop: View = view.findViewById(R.id.grouping_line_top)
        val institutionGroupingLineDot: View = view.findViewById(R.id.grouping_line_dot)
        val institutionGroupingLineBottom: View = view.findViewById(R.id.grouping_line_bottom)
    }
}
