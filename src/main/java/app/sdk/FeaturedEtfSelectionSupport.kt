package app.sdk

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.request.ImageRequest
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.highlight.Highlight
import com.minolia.douughapp.R

/** Whether the page may scroll: the featured ETF chart holds it still while a finger is on the chart. */
class ScrollLockState {
    var scrollEnabled = true
}

/**
 * The featured ETF chart's touches: a touch holds the page still; its end lifts the lock, clears the
 * chart's highlight and hides [indicator]. The touch stays the chart's own, so it still highlights.
 */
class ChartTouchListener(
    private val state: ScrollLockState,
    private val chart: LineChart,
    @Suppress("unused") private val fragment: Fragment,
    private val indicator: View,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> state.scrollEnabled = false
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                state.scrollEnabled = true
                chart.highlightValue(null as Highlight?, true)
                indicator.isInvisible = true
            }
        }
        return false
    }
}

/** The featured ETF charts' look. */
fun LineChart.style() = ChartStyler.style(this)

/** The breakdown rows of a featured ETF or portfolio: a colour dot, the label and its share; [onItemClick], when given, hears a row's tap. */
class BreakdownAdapter(private val onItemClick: ((InstrumentDetailItem) -> Unit)?) : RecyclerView.Adapter<BreakdownAdapter.RowViewHolder>() {
    private var items: List<InstrumentDetailItem> = emptyList()

    fun setItems(items: List<InstrumentDetailItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_details_item_line, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        holder.value.text = item.value
        holder.label.compoundDrawableTintList = item.tintColor?.let { ColorStateList.valueOf(it) }
        holder.label.setCompoundDrawablesRelativeWithIntrinsicBounds(if (item.tintColor != null) R.drawable.featuredetf_breakdown_dot else 0, 0, 0, 0)
        holder.itemView.setOnClickListener(onItemClick?.let { click -> View.OnClickListener { click(item) } })
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label)
        val value: TextView = view.findViewById(R.id.value)
    }
}

/** The featured ETF pager's cards: each ETF's art in its colour and its name; a tap goes to [onCardClicked]. */
class FeaturedEtfAdapter(private val onCardClicked: (FeaturedEtf) -> Unit) : RecyclerView.Adapter<FeaturedEtfAdapter.CardViewHolder>() {
    private var items: List<FeaturedEtf> = emptyList()

    fun setItems(items: List<FeaturedEtf>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_featuredetf_card, parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(EtfProvider.EtfProviderEntry.values().first { it.assetCode == item.etf.assetCode }.illustration)
        holder.icon.imageTintList = holder.itemView.context.getColorStateList(
            when (item.category) {
                FeaturedEtf.Category.CORE -> R.color.everest
                FeaturedEtf.Category.THEME -> R.color.night
                FeaturedEtf.Category.SUSTAINABLE -> R.color.candy
            }
        )
        holder.name.text = item.etf.displayName
        holder.itemView.setOnClickListener { onCardClicked(item) }
    }

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
    }
}

/** The companies a featured ETF holds: each one's logo and symbol. */
class CompanyAdapter(private val imageLoader: ImageLoader) : RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder>() {
    private var items: List<FeaturedEtfSummary> = emptyList()

    fun setItems(items: List<FeaturedEtfSummary>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CompanyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_featuredetf_company, parent, false))

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val item = items[position]
        imageLoader.enqueue(ImageRequest.Builder(holder.icon.context).data(item.logoUrl).target(holder.icon).build())
        holder.name.text = item.symbol
    }

    class CompanyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
    }
}
