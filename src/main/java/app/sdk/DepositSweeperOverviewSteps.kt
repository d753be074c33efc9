package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

// The deposit sweeper overview's rows, holders and sheet (DepositSweeperOverviewFragment), written from its calls.

/** The swept deposit sources: each one's icon, name and sweep type; a tap opens its preferences. */
class DepositSweepAdapter(private val imageLoader: ImageLoader, private val onClick: (DepositSweep) -> Unit) :
    BaseListAdapter<DepositSweepRowHolder>() {
    val items = ArrayList<DepositSweep>()

    init {
        setHasStableIds(true)
    }

    override fun itemCount() = items.size

    override fun getItemId(position: Int) = items[position].incomeGroupId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DepositSweepRowHolder.create(parent, imageLoader)

    override fun onBindViewHolder(holder: DepositSweepRowHolder, position: Int) {
        val sweep = items[position]
        holder.bind(sweep.iconUrl, sweep.groupName, sweep.sweepDisplayName, null)
        holder.itemView.setOnClickListener { onClick(sweep) }
    }
}

/** No sweep yet: get started, or see the account number deposits are paid into. */
class DepositEmptyStateAdapter(private val onGetStartedClick: () -> Unit, private val onSweepAccountNumberClick: () -> Unit) :
    BaseListAdapter<RecyclerView.ViewHolder>() {
    /** Whether the empty state has been shown (the sweeps were loaded and there are none). */
    var items = false

    init {
        setHasStableIds(true)
    }

    override fun itemCount() = if (items) 1 else 0

    override fun getItemId(position: Int) = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_deposit_sweeper_empty_state, parent, false)
        view.findViewById<View>(R.id.get_started_button).setOnClickListener { onGetStartedClick() }
        view.findViewById<View>(R.id.account_number_button).setOnClickListener { onSweepAccountNumberClick() }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/** A row with an icon, a title, a subtitle and an amount. */
class DepositSweepRowHolder(view: View, private val imageLoader: ImageLoader) : RecyclerView.ViewHolder(view) {
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val title: TextView = view.findViewById(R.id.name)
    private val subtitle: TextView = view.findViewById(R.id.subtitle)
    private val amount: TextView = view.findViewById(R.id.amount)

    fun bind(iconUrl: String?, title: CharSequence?, subtitle: CharSequence?, amount: CharSequence?) {
        imageLoader.enqueue(ImageRequest.Builder(icon.context).data(iconUrl).target(icon).build())
        this.title.text = title
        this.subtitle.text = subtitle
        this.amount.text = amount
    }

    companion object {
        fun create(parent: ViewGroup, imageLoader: ImageLoader) =
            DepositSweepRowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_sweep_row, parent, false), imageLoader)
    }
}

/** A swept deposit in the history; a tap opens its details. */
class HistoryItemViewHolder(private val row: DepositSweepRowHolder, private val onItemClick: (DepositSweepHistoryItem.HistoryListItem) -> Unit) :
    RecyclerView.ViewHolder(row.itemView) {
    fun bind(item: DepositSweepHistoryItem.HistoryListItem) {
        row.bind(item.iconUrl, item.title, item.date, item.amount)
        itemView.setOnClickListener { onItemClick(item) }
    }

    companion object {
        fun create(parent: ViewGroup, imageLoader: ImageLoader, onItemClick: (DepositSweepHistoryItem.HistoryListItem) -> Unit) =
            HistoryItemViewHolder(DepositSweepRowHolder.create(parent, imageLoader), onItemClick)
    }
}

/** The overview's header row: the new-sweep button. */
class DepositGroupHeaderViewHolder(view: View, onNewSweepClicked: () -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        view.findViewById<View>(R.id.new_sweep_button).setOnClickListener { onNewSweepClicked() }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

/** The loading row in place of the sweeps. */
class DepositGroupShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val LAYOUT = 0
    }
}

/** What the sweeper's tutorial shows; its button opens the tutorial. */
class TutorialBottomSheet : BaseBottomSheetFragment() {
    var onViewTutorialClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_deposit_sweeper_tutorial_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.view_tutorial_button).setOnClickListener {
            dismiss()
            onViewTutorialClick?.invoke()
        }
    }
}

// The overview's names for the header's scroll effects and the list's setup.
fun PageHeaderAppBarLayout.applyTextColor(view: View) = centerOnScroll(view)

fun PageHeaderAppBarLayout.applyTint(view: View) = fadeOnScroll(view)

fun PageHeaderAppBarLayout.applyAlpha(view: View, offsetPx: Int) = offsetOnScroll(view, offsetPx)

fun PageHeaderAppBarLayout.applyFade(view: View, scale: Float, offsetDp: Int, gravity: Int) = scaleOnScroll(view, scale, gravity, offsetDp)

fun RecyclerView.markAsRecycler() = applyDefaults()

/** The overview's name for [collectWhenStarted]. */
fun <T> androidx.lifecycle.LifecycleOwner.collectOnStarted(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend (T) -> Unit) = collectWhenStarted(flow, action)

/** The deposit sweeper screens' names for [collectWhenStarted]. */
fun <T> androidx.lifecycle.LifecycleOwner.collectFlow(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend (T) -> Unit) = collectWhenStarted(flow, action)

fun <T> androidx.lifecycle.LifecycleOwner.flowWith(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend (T) -> Unit) = collectWhenStarted(flow, action)

/** The setup root's way of showing a child screen: the first replaces nothing, the later ones go on the flow's back stack. */
fun FlowRootFragment.renderNewFragment(fragment: androidx.fragment.app.Fragment) =
    showFragment(fragment, addToBackStack = currentFragment != null)

inline fun <reified T : androidx.fragment.app.Fragment> FlowRootFragment.renderNewFragment(init: T.() -> Unit) =
    renderNewFragment(T::class.java.getDeclaredConstructor().newInstance().apply(init))
