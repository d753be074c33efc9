package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** A portfolio jar's holdings row: what was invested and the gain or loss, with a learn-more link. */
class PortfolioHoldingsAdapter(private val learnMoreClicked: () -> Unit) : BaseListAdapter<PortfolioHoldingsViewHolder>() {
    /** The holdings' totals as the row shows them. */
    data class Report(val totalInvested: CharSequence, val unrealizedProfit: CharSequence)

    var report: Report? = null

    init {
        isVisible = false
        // The overview's ConcatAdapter isolates stable ids, which every part must have.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = 0L

    override fun itemCount(): Int = if (report == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PortfolioHoldingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_jar_overview_portfolio_holdings, parent, false))

    override fun onBindViewHolder(holder: PortfolioHoldingsViewHolder, position: Int) {
        holder.totalInvested.text = report?.totalInvested
        holder.unrealizedProfit.text = report?.unrealizedProfit
        holder.learnMore.setOnClickListener { learnMoreClicked() }
    }
}

class PortfolioHoldingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val totalInvested: TextView = view.findViewById(R.id.total_invested)
    val unrealizedProfit: TextView = view.findViewById(R.id.unrealized_profit)
    val learnMore: View = view.findViewById(R.id.learn_more)
}
