/*
 * View pieces of the crypto asset screen: a header holder, two adapters that build a single row of
 * TextViews in code, loading toggles that rebind only when the flag changes, and thin wrappers
 * over the page header's scroll effects plus small view helpers. Each adapter shows one row or
 * none, which is why its stable id can simply be the position. Setting marketStats or description
 * does not rebind by itself; the updateIfDifferent helpers call notifyDataSetChanged only for a
 * change in loading.
 */
package app.sdk

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.change.ChangeIndicatorView
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView

/** The crypto asset screen's header row: the day's change, buy, and sell while the user holds the coin. */
class AssetHeaderViewHolder(
    view: View,
    @JvmField val onBuyClicked: () -> Unit,
    @JvmField val onSellClicked: () -> Unit,
) : RecyclerView.ViewHolder(view) {
    @JvmField val changeIndicator: ChangeIndicatorView = view.findViewById(R.id.asset_change)
    @JvmField val buyButton: View = view.findViewById(R.id.buy_button)
    @JvmField val sellButton: View = view.findViewById(R.id.sell_button)
    /**
     * The real views and the shimmer placeholder are kept as two arrays, so each group can be
     * switched as a set.
     */
    @JvmField val contentViews: Array<View> = arrayOf(changeIndicator, buyButton, sellButton)
    @JvmField val shimmerViews: Array<ShimmerView> = arrayOf(view.findViewById(R.id.shimmer_asset_change))
}

/** The crypto asset screen's market numbers: the user's value in it and the market's figures. */
class MarketStatsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no figures yet. With loading also false, the adapter has no row at all.
     */
    var marketStats: MarketStats? = null
    var loading = false

    init {
        setHasStableIds(true)
    }

    /**
     * Position works as a stable id because the count is never more than one.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Example: loading true with marketStats null gives one row, and that row binds blank because
     * onBindViewHolder returns after clearing it.
     */
    override fun getItemCount() = if (loading || marketStats != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}

    /**
     * The holder's view is always the vertical LinearLayout made in onCreateViewHolder, so the
     * cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rows = holder.itemView as LinearLayout
        // Clearing comes before the null check, so a recycled row never keeps old figures, and a
        // loading row without stats stays empty.
        rows.removeAllViews()
        val stats = marketStats ?: return
        // Six label and value pairs, each added as a TextView reading "label: value"; the value
        // goes through a string template, so it shows in its toString form.
        listOf(
            R.string.crypto_asset_market_value to stats.currentValue,
            R.string.crypto_asset_market_volume to stats.volume,
            R.string.crypto_asset_market_supply to stats.circulatingSupply,
            R.string.crypto_asset_market_activity to stats.tradingActivity,
            R.string.crypto_asset_market_holding_time to stats.typicalHoldingTime,
            R.string.crypto_asset_market_popularity to stats.popularity,
        ).forEach { (label, value) ->
            rows.addView(TextView(rows.context).apply { text = "${rows.context.getString(label)}: $value" })
        }
    }
}

/** The crypto asset screen's description: about the market. */
class AssetDescriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var description: AssetDescription? = null

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Unlike MarketStatsAdapter there is no loading state: the row exists only once a description
     * is set.
     */
    override fun getItemCount() = if (description != null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rows = holder.itemView as LinearLayout
        rows.removeAllViews()
        // Clearing first means a rebind after description becomes null leaves no stale title or
        // text.
        val text = description ?: return
        rows.addView(TextView(rows.context).apply { this.text = text.title })
        rows.addView(TextView(rows.context).apply { this.text = text.description })
    }
}

/** The rows show shimmer while [loading]; they are bound again only when that changes. */
fun HoldingInformationAdapter.updateIfDifferent(loading: Boolean) {
    // Returning on no change avoids notifyDataSetChanged, which rebinds every row; for example,
    // setting true twice rebinds only once.
    if (this.loading == loading) return
    this.loading = loading
    notifyDataSetChanged()
}

fun MarketStatsAdapter.updateIfDifferent(loading: Boolean) {
    if (this.loading == loading) return
    this.loading = loading
    notifyDataSetChanged()
}

/**
 * Same rule as the other two, but this adapter's flag is named isLoading.
 */
fun AssetHeaderAdapter.updateIfDifferent(loading: Boolean) {
    if (isLoading == loading) return
    isLoading = loading
    notifyDataSetChanged()
}

/** The crypto asset screen's names for the page header's scroll effects. */
fun PageHeaderAppBarLayout.bindHeaderView(view: View) = fadeOnScroll(view)

fun PageHeaderAppBarLayout.bindIconView(icon: View) = fadeOnScroll(icon)

/**
 * offsetPx is in pixels; a size given in sp can be converted first with spToPx.
 */
fun PageHeaderAppBarLayout.applyTitleOffset(view: View, offsetPx: Int) = offsetOnScroll(view, offsetPx)

@Suppress("UNUSED_PARAMETER")
fun PageHeaderAppBarLayout.setFadeAnimation(view: View, endAlpha: Float, anchor: Int, collapseGravity: Int) = fadeOnScroll(view)

/** The coin list's name for [PageHeaderAppBarLayout.bindScrollingContent]. */
fun PageHeaderAppBarLayout.attach(content: View) = bindScrollingContent(content)

/**
 * applyDimension scales by the display's metrics for sp and returns a float; toInt truncates, so
 * 14 sp at a factor of 2.625 gives 36.75, which becomes 36.
 */
fun spToPx(sp: Int, view: View): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), view.resources.displayMetrics).toInt()

fun ImageView.loadDynamic(drawableResId: Int) = setImageResource(drawableResId)

fun androidx.fragment.app.Fragment.navigateBackSafely() = handleBackPress()
