/*
 * Lists insight reports of two kinds, weekly and monthly, from a public mutable list that callers
 * fill and then notify about. Each item's kind picks a view type number. onCreateViewHolder maps
 * that number to a layout and holder, and onBindViewHolder casts the item back to its kind to fill
 * the texts. Stable ids come from the report id's hash. A click on a row passes the report id to
 * the callback given at construction.
 */
package app.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import java.util.ArrayList

@SuppressLint("NotifyDataSetChanged")
class InsightsReportListAdapter(
    private val onReportClicked: (reportId: String) -> Unit
) : BaseListAdapter<RecyclerView.ViewHolder>() {

    /**
     * All the overrides below read this list directly. Callers who change it must call a notify
     * method themselves.
     */
    val items = ArrayList<InsightsReportListItem>()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The report id string is hashed to a Long, so a report keeps its id across list changes. Two
     * ids with equal hashes, or a weekly and a monthly report with the same id, get the same
     * value.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is InsightsReportListItem.MonthlyReport -> item.reportId.hashCode().toLong()
            is InsightsReportListItem.WeeklyReport -> item.reportId.hashCode().toLong()
        }
    }

    /**
     * These numbers must match the branches in onCreateViewHolder: 0 for weekly and 1 for monthly.
     * Any other number there throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is InsightsReportListItem.MonthlyReport -> 1
            is InsightsReportListItem.WeeklyReport -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created from this position's view type, so the cast to the matching item
        // kind holds as long as the list was not changed without a notify call.
        when (holder) {
            is WeeklyReportViewHolder -> {
                val item = items[position] as InsightsReportListItem.WeeklyReport
                holder.apply {
                    fromText.text = item.dateFromText
                    toText.text = item.dateToText
                    ctaText.text = item.ctaText
                    // The listener is reset on every bind, so a recycled row reports the id of the
                    // item bound now, not the earlier one.
                    itemView.setOnClickListener {
                        onReportClicked(item.reportId)
                    }
                }
            }
            is MonthlyReportViewHolder -> {
                val item = items[position] as InsightsReportListItem.MonthlyReport
                holder.apply {
                    monthText.text = item.monthText
                    ctaText.text = item.ctaText
                    itemView.setOnClickListener {
                        onReportClicked(item.reportId)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> WeeklyReportViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_insights_report_list_weekly_item,
                    parent,
                    false
                ),
                onReportClicked = onReportClicked
            )
            1 -> MonthlyReportViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_insights_report_list_monthly_item,
                    parent,
                    false
                ),
                onReportClicked = onReportClicked
            )
            else -> throw IllegalStateException(viewType.let { "Unknown view type: $it" })
        }
    }
}
