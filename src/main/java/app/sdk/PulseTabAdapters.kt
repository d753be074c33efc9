package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The pulse tab's net worth row: the total, the assets and the liabilities (PulseTotalWorthSummaryItem). */
class TotalWorthAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {
    var summaryItem: PulseTotalWorthSummaryItem? = null
    /** While loading the row stays, without amounts. */
    var isLoading = false

    init {
        // The tab's list keeps its rows by stable id (ConcatAdapter's ISOLATED_STABLE_IDS): one row each.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun itemCount() = if (summaryItem != null || isLoading) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_pulse_total_worth_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = summaryItem.takeUnless { isLoading }
        val context = holder.itemView.context
        holder.itemView.findViewById<TextView>(R.id.total_worth).text = item?.totalNetWorth
        holder.itemView.findViewById<TextView>(R.id.total_assets).text =
            item?.let { context.getString(R.string.pulse_total_worth_assets, it.totalAssets) }
        holder.itemView.findViewById<TextView>(R.id.total_liabilities).text =
            item?.let { context.getString(R.string.pulse_total_worth_liabilities, it.totalLiabilities) }
    }
}

/** A row with the accounts title and the add-account button; the button waits while the tab loads. */
open class HeaderAdapter(private val onClick: () -> Unit, private val layout: Int = R.layout.view_pulse_header_item) :
    BaseListAdapter<RecyclerView.ViewHolder>() {
    var isLoading = false

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int) = position.toLong()

    override fun itemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val button = holder.itemView.findViewById<View>(R.id.button)
        button.isEnabled = !isLoading
        button.setOnClickListener { onClick() }
    }
}

/** The add-account button alone, under the insights card. */
class ActionAdapter(onClick: () -> Unit) : HeaderAdapter(onClick, R.layout.view_pulse_action_item)
