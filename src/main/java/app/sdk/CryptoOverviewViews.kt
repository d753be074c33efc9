package app.sdk

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.change.ChangeIndicatorView
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.segmentedpicker.SegmentedPickerContainer
import com.minolia.douughapp.widget.shimmer.ShimmerView

/** A coin the user holds on the crypto overview: its jar, the coins held and their value. */
data class HoldingItem(val coinCode: AssetCode, val jarName: String, val coinValue: CharSequence, val usdValue: CharSequence)

/** The crypto overview's holdings, one row a coin; a tap opens the coin. */
class HoldingsAdapter(private val onHoldingClicked: (HoldingItem) -> Unit) : BaseListAdapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<HoldingItem>()

    init {
        setHasStableIds(true)
    }

    override fun itemCount() = items.size

    override fun getItemId(position: Int) = items[position].coinCode.ordinal.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_crypto_coinlist_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            CoinIconMapper.iconFor(item.coinCode)?.let { findViewById<ImageView>(R.id.coin_icon).setImageResource(it) }
            findViewById<TextView>(R.id.coin_name).text = item.jarName
            findViewById<TextView>(R.id.coin_symbol).text = item.coinValue
            findViewById<TextView>(R.id.coin_value).text = item.usdValue
            findViewById<View>(R.id.coin_change).visibility = View.GONE
            setOnClickListener { onHoldingClicked(item) }
        }
    }
}

/** The crypto overview's header row: the return on the coins, or its shimmer while loading. */
class CryptoOverviewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val returnsIndicator: ChangeIndicatorView = view.findViewById(R.id.returns_indicator)
    @JvmField val indicatorViews: Array<ChangeIndicatorView> = arrayOf(returnsIndicator)
    @JvmField val shimmerViews: Array<ShimmerView> = arrayOf(view.findViewById(R.id.shimmer_returns))
}

/** The crypto overview's picker row: holdings or transactions, and the transactions' month, whose tap changes it. */
class CryptoOverviewSummaryViewHolder(view: View, onChangeDateRange: () -> Unit, onOptionClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField val titleView: TextView = view.findViewById<TextView>(R.id.title).apply { setOnClickListener { onChangeDateRange() } }
    @JvmField val segmentedPickerContainer: SegmentedPickerContainer =
        view.findViewById<SegmentedPickerContainer>(R.id.segmented_picker_container).apply { onOptionSelectedListener = onOptionClicked }
}

/** Insets each row of a list by [spacing] at its sides. */
class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacing, 0, spacing, 0)
    }
}

/** The crypto overview's name for [bindTitle]. */
fun PageHeaderAppBarLayout.animatePageHeader(view: View, percentageScrollVisibleLimit: Float, direction: Int, gravity: Int) =
    bindTitle(view, percentageScrollVisibleLimit, direction, gravity)

/** The crypto overview's name for [PageHeaderAppBarLayout.fadeOnScroll]. */
fun PageHeaderAppBarLayout.bindHeaderTitle(title: View) = fadeOnScroll(title)

/** The crypto overview's name for [PageHeaderAppBarLayout.centerOnScroll]. */
fun PageHeaderAppBarLayout.linkHeaderView(view: View) = centerOnScroll(view)
