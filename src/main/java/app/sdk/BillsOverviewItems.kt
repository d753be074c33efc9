package app.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** A row of the bills overview's upcoming list: a bill due in the month, or the line shown when none is. */
sealed class UpcomingBillListItem {
    data class UpcomingBill(
        val id: String,
        val title: CharSequence,
        val subtitle: CharSequence,
        val amount: CharSequence,
        val detail: CharSequence?,
        val imageUrl: String?,
        val highlighted: Boolean,
    ) : UpcomingBillListItem()

    data class Empty(val text: CharSequence) : UpcomingBillListItem()
}

/** An upcoming bill's row; a tap hands the bill group's id to [onClickListener]. */
class UpcomingBillViewHolder(view: View, val imageLoader: ImageLoader, private val onClickListener: (String) -> Unit) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    val amount: TextView = view.findViewById(R.id.amount)
    val detail: TextView = view.findViewById(R.id.detail)
    val iconView: ImageView = view.findViewById(R.id.icon)

    companion object {
        fun handleClick(holder: UpcomingBillViewHolder, item: UpcomingBillListItem.UpcomingBill) = holder.onClickListener(item.id)
    }
}

/** The bills jar's balance row: its text, the transfer button and the card with its details buttons (real and shimmering). */
class BalanceHeaderViewHolder(view: View, onTransfer: () -> Unit, onAccountDetails: () -> Unit, onCardDetails: () -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField val balanceText: TextView = view.findViewById(R.id.balance_text)
    @JvmField val transferButton: View = view.findViewById(R.id.transfer_button)
    @JvmField val cardImage: ImageView = view.findViewById(R.id.card_image)
    @JvmField val cardDetailsButton: View = view.findViewById(R.id.card_details_button)
    @JvmField val accountDetailsButton: View = view.findViewById(R.id.account_details_button)
    @JvmField val shimmerCardDetailsButton: View = view.findViewById(R.id.shimmer_card_details_button)
    @JvmField val shimmerAccountDetailsButton: View = view.findViewById(R.id.shimmer_account_details_button)
    /** Shown once loaded; [secondaryViews] stand in for them while loading. */
    @JvmField val primaryViews: List<View> = listOf(balanceText, cardDetailsButton, accountDetailsButton)
    @JvmField val secondaryViews: List<View> = listOf(view.findViewById(R.id.shimmer_balance_text), shimmerCardDetailsButton, shimmerAccountDetailsButton)

    init {
        transferButton.setOnClickListener { onTransfer() }
        accountDetailsButton.setOnClickListener { onAccountDetails() }
        cardDetailsButton.setOnClickListener { onCardDetails() }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

/** The steps card of the bills overview: a title and icon, the steps (done, current or to come) and a footer. */
data class BillsOverviewState(
    @JvmField val title: CharSequence,
    @JvmField val iconRes: Int,
    @JvmField val steps: List<StepItem>,
    @JvmField val footer: CharSequence?,
) {
    data class StepItem(@JvmField val text: CharSequence, @JvmField val completed: Boolean, @JvmField val highlighted: Boolean)
}

/** The steps card's views; [onStepClicked] runs on a tap of the current step. */
class BillsOverviewStepHolder(view: View, @JvmField val onStepClicked: () -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField val titleText: TextView = view.findViewById(R.id.title)
    @JvmField val iconImage: ImageView = view.findViewById(R.id.icon)
    @JvmField val stepsContainer: LinearLayout = view.findViewById(R.id.steps_container)
    @JvmField val footerText: TextView = view.findViewById(R.id.footer)
}

/** The bills overview's list header: a title with an info icon and an action, over the list type picker. */
class SegmentedPickerAdapter2(
    private val onOptionClicked: (Int) -> Unit,
    private val onInfoClicked: () -> Unit,
    private val onSeeAllClicked: () -> Unit,
) : BaseListAdapter<SegmentedPickerViewHolder>() {
    var headerTitle: CharSequence? = null
    var infoIconRes: Int = 0
    var headerActionText: CharSequence? = null
    val options = ArrayList<String>()
    var selectedIndex = 0
    var isLoading = false

    init {
        setHasStableIds(true)
    }

    override fun itemCount(): Int = 1

    override fun getItemId(position: Int): Long = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentedPickerViewHolder =
        SegmentedPickerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_bills_overview_picker_header, parent, false), onOptionClicked)

    override fun onBindViewHolder(holder: SegmentedPickerViewHolder, position: Int) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.header_title).text = headerTitle
        view.findViewById<ImageView>(R.id.header_info_icon).apply {
            if (infoIconRes != 0) setImageResource(infoIconRes)
            setOnClickListener { onInfoClicked() }
        }
        view.findViewById<TextView>(R.id.header_action).apply {
            text = headerActionText
            setOnClickListener { onSeeAllClicked() }
        }
        holder.segmentedPickerContainer.setOptions(ArrayList(options.map { SegmentOption(it, false) }), 2)
        holder.segmentedPickerContainer.setSelectedIndex(selectedIndex)
        holder.segmentedPickerContainer.isEnabled = !isLoading
    }
}

/** One line of text over a list (the bills overview's summary), hidden while it has none. */
class SubtitleAdapter : BaseListAdapter<TextAdapter.ViewHolder>() {
    var text: CharSequence? = null

    init {
        setHasStableIds(true)
    }

    override fun itemCount(): Int = if (text.isNullOrEmpty()) 0 else 1

    override fun getItemId(position: Int): Long = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextAdapter.ViewHolder =
        TextAdapter.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_list_text_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: TextAdapter.ViewHolder, position: Int) {
        holder.text.text = text
    }
}

/** The bills overview's dividers: a line under each upcoming bill. */
fun BillsDividerDecoration(context: Context): RecyclerView.ItemDecoration =
    ListDividerDecoration(context, 0, false, { holder: RecyclerView.ViewHolder -> holder is UpcomingBillViewHolder }, 2)

/** The bills overview's name for [applyDefaults]. */
fun RecyclerView.setUpScrollBehavior() = applyDefaults()

/** The bills overview's name for [resolveDimension]. */
fun Fragment.dimenPx(dimenRes: Int): Int = resolveDimension(dimenRes)

/** The bills overview's name for [ErrorSnackBarLauncher.show]. */
fun ErrorSnackBarLauncher.showError(error: ErrorMessage?, onRetry: () -> Unit) = show(error, onRetry)
