/*
 * An adapter with at most one amount-summary row, shown when a summary is set or loading is true.
 * Binding switches content and shimmer views only when the holder's loading flag differs from the
 * adapter's, then copies the summary fields into the views.
 */
package app.sdk

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class JarsTabAmountSummaryAdapter(
    private val onSubtitleClick: () -> Unit
) : BaseListAdapter<RecyclerView.ViewHolder>() {
    var summary: AmountSummary? = null
    var loading: Boolean = false

    init {
        setHasStableIds(true)
    }

    /**
     * Example: summary null and loading true gives one placeholder row.
     */
    override fun getItemCount(): Int = if(summary == null && !loading) 0 else 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as JarsTabAmountSummaryViewHolder
        // Comparing with the holder's own flag keeps rebinding from replaying the transition.
        if(vh.loading != loading) {
            vh.loading = loading
            val root = vh.itemView as ViewGroup
            TransitionManager.beginDelayedTransition(root)
            vh.primaryViews.forEach { it.isVisible = !loading }
            vh.shimmerViews.forEach { it.isVisible = loading }
        }
        summary?.let { data ->
            vh.sectionTitle.let { title ->
                title.text = data.title
                // The title is hidden while loading, and also when it is null or empty.
                title.isVisible = !loading && !data.title.isNullOrEmpty()
            }
            vh.balanceText.text = data.balance
            vh.secondaryText.let {
                it.text = data.secondaryText
                // The info icon is drawn at the right end only when showInfoIcon is set; 0 clears
                // it.
                it.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, if(data.showInfoIcon) R.drawable.ic_inline_info else 0, 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_jars_tab_amount_summary, parent, false)
        return JarsTabAmountSummaryViewHolder(view, onSubtitleClick)
    }
}
