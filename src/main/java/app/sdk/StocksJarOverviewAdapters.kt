/*
 * Draws the stocks jar overview's sections as separate RecyclerView adapters built on
 * BaseListAdapter. Each one creates a plain RowHolder from a layout inflated with attachToRoot
 * false and wires clicks once in onCreateViewHolder. In onBindViewHolder it reads the adapter's
 * public fields, so a field change shows only when that row is bound again. Single-row sections
 * share SingleRowAdapter, and its subclasses fill the row through bind.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer

// The stocks jar overview's sections (StocksJarOverviewFragment stacks them in one list).

private fun ViewGroup.inflateRow(layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

private class RowHolder(view: View) : RecyclerView.ViewHolder(view)

/** The overview's list asks each section for stable ids: a section's rows keep their positions. */
abstract class SectionAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {
    init {
        setHasStableIds(true)
    }

    // With stable ids on, each row's id is its index inside this section. A BannerAdapter with
    // three items gives ids 0, 1 and 2, and the summary's only row gets 0, so an id follows the
    // slot, not the text in it.
    override fun getItemId(position: Int) = position.toLong()
}

/** The summary card: value, return, buying power, the card's buttons, and the tabs' picker with the tab's option. */
class SummaryAdapter(
    private val onChangeCurrencyClicked: () -> Unit,
    private val onExplore: () -> Unit,
    private val onFundAccount: () -> Unit,
    private val onActivateAutopilot: () -> Unit,
    private val onWishlistClicked: () -> Unit,
    private val onItemClicked: () -> Unit,
    private val onSegmentedPickerChanged: (Int) -> Unit,
) : SectionAdapter() {
    /**
     * While this is null, a bind sets the value, change, buying power and currency texts to null,
     * leaving them empty.
     */
    var summaryInfo: StocksJarOverviewViewModel.SummaryInfo? = null
    /**
     * The picker's labels in tab order; each bind rebuilds the picker's options from this list.
     */
    val segmentedOptions = mutableListOf<String>()
    var selectedIndex = 0
    var buttonText: CharSequence? = null

    override fun itemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(parent.inflateRow(R.layout.view_stocks_jar_overview_summary)).apply {
            // Every id must exist in the summary layout: findViewById returns null for a missing
            // one, and the setOnClickListener call then throws.
            val clicks = mapOf(R.id.change_currency to onChangeCurrencyClicked, R.id.explore to onExplore, R.id.transfer to onFundAccount,
                R.id.autopilot to onActivateAutopilot, R.id.wallet to onWishlistClicked, R.id.item_option to onItemClicked)
            clicks.forEach { (id, onClick) -> itemView.findViewById<View>(id).setOnClickListener { onClick() } }
            // Set once per holder, not per bind, so rebinding never stacks listeners; the picker's
            // index goes straight to the callback.
            itemView.findViewById<SegmentedPickerContainer>(R.id.segmented_picker_container).onOptionSelectedListener = { onSegmentedPickerChanged(it) }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val info = summaryInfo
        view.findViewById<TextView>(R.id.value).text = info?.value
        view.findViewById<TextView>(R.id.change).text = info?.change
        view.findViewById<TextView>(R.id.buying_power).text = info?.buyingPower
        view.findViewById<TextView>(R.id.change_currency).text = info?.currency
        view.findViewById<SegmentedPickerContainer>(R.id.segmented_picker_container).apply {
            setOptions(segmentedOptions.map { SegmentOption(it, false) }, 1)
            setSelectedIndex(selectedIndex)
        }
        view.findViewById<TextView>(R.id.item_option).text = buttonText
    }
}

/** Banners over the lists (the pending orders'); a tap reports the banner's position. */
class BannerAdapter(private val onClicked: (Int) -> Unit) : SectionAdapter() {
    val items = mutableListOf<CharSequence>()

    override fun itemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(parent.inflateRow(R.layout.view_stocks_jar_overview_banner)).apply {
            // bindingAdapterPosition is read at tap time, so after items shift the callback gets
            // the holder's current index in items. It is RecyclerView.NO_POSITION (-1) while the
            // holder has no position.
            itemView.setOnClickListener { onClicked(bindingAdapterPosition) }
        }

    /**
     * The banner layout's root is cast to TextView, so that layout must be a bare TextView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }
}

/** A single row shown while enabled. */
open class SingleRowAdapter(private val layout: Int) : SectionAdapter() {
    init {
        isVisible = false
    }

    override fun itemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = RowHolder(parent.inflateRow(layout))

    /**
     * Binding hands the row's view to bind. The default bind does nothing, so WalletAdapter's row
     * shows its layout unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bind(holder.itemView)

    open fun bind(view: View) {}
}

/** The empty holdings tab's offer to start investing. */
class StartInvestingAdapter(private val onClicked: () -> Unit) : SingleRowAdapter(R.layout.view_stocks_jar_overview_start_investing) {
    /**
     * A view keeps one click listener, so setting it on each bind replaces the old one rather than
     * adding another.
     */
    override fun bind(view: View) = view.findViewById<View>(R.id.start_investing).setOnClickListener { onClicked() }
}

/** The wallet's row. */
class WalletAdapter : SingleRowAdapter(R.layout.view_stocks_jar_overview_wallet)

/** The holdings' sustainability score and its people, planet and community parts. */
class SustainabilityAdapter : SingleRowAdapter(R.layout.view_stocks_jar_overview_sustainability) {
    var sustainabilityScore: SymbolRef? = null
    var sustainabilityBreakdown: List<Float> = emptyList()

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.sustainability_score).text = sustainabilityScore?.band
        // The three parts are joined in order: for example, [7.5, 6.0, 8.25] gives "7.5 / 6.0 /
        // 8.25", and an empty list gives an empty text.
        view.findViewById<TextView>(R.id.sustainability_breakdown).text = sustainabilityBreakdown.joinToString(" / ")
    }
}
