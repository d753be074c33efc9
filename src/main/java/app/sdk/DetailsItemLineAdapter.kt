/*
 * Shows label and value pairs in a RecyclerView, one row per pair, each inflated from
 * view_details_item_line. setItems swaps the whole list and redraws every row. Binding gives a row
 * a click listener only when a callback was given.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** Rows of a label and its value (an instrument's key numbers); [onItemClick], when given, hears a row's tap. */
class DetailsItemLineAdapter(private val onItemClick: ((Pair<String, String>) -> Unit)?) :
    RecyclerView.Adapter<DetailsItemLineAdapter.LineViewHolder>() {

    private var items: List<Pair<String, String>> = emptyList()

    fun setItems(items: List<Pair<String, String>>) {
        this.items = items
        // No diff is computed, so every row is rebound even when few pairs changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_details_item_line, parent, false))

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        // RecyclerView asks only for positions below getItemCount, so the index stays in range.
        val item = items[position]
        holder.label.text = item.first
        holder.value.text = item.second
        // With no callback the listener is null. Otherwise the callback receives this row's pair,
        // label first and value second.
        holder.itemView.setOnClickListener(onItemClick?.let { click -> View.OnClickListener { click(item) } })
    }

    class LineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label)
        val value: TextView = view.findViewById(R.id.value)
    }
}
