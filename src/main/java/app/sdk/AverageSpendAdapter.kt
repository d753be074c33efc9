/*
 * Shows the optional summary text as a single list row, or no rows at all. Each row is a TextView
 * inflated from a layout, and binding copies the current summary into it.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class AverageSpendAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {

    var summary: CharSequence? = null

    init {
        setHasStableIds(true)
    }

    override fun itemCount(): Int {
        // A null or empty summary gives 0 rows. For example, "" gives 0 and "Avg $40" gives 1.
        return if (summary == null || summary?.isEmpty() == true) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only ever creates AverageSpendViewHolder, so the cast holds for every
        // holder it binds.
        val viewHolder = holder as AverageSpendViewHolder
        (viewHolder.itemView as TextView).text = summary
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_transaction_category_overview_average_spend, parent, false) as TextView
        return AverageSpendViewHolder(itemView)
    }
}
