/*
 * Shows bill frequency choices as text rows, marking the selected row with a tick and passing the
 * tapped frequency to the constructor callback. Callers fill items directly and must notify the
 * adapter themselves.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class BillFrequencyAdapter(private val onFrequencyClicked: (BillFrequency) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<BillFrequencyItem>()

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids come from the frequency's ordinal, so they stay stable and unique only while each
     * frequency appears at most once in items.
     */
    override fun getItemId(position: Int): Long = items[position].frequency.ordinal.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BillFrequencyViewHolder
        val item = items[position]
        viewHolder.textView.text = item.text
        viewHolder.textView.isSelected = item.selected
        // Passing 0 as the end drawable clears it, so a recycled row that was selected earlier
        // loses its tick.
        viewHolder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (item.selected) R.drawable.ic_inline_tick else 0, 0)
        viewHolder.textView.setOnClickListener {
            viewHolder.onFrequencyClickedListener(item.frequency)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_bill_frequency_picker_item, parent, false)
        return BillFrequencyViewHolder(view as TextView, onFrequencyClicked)
    }
}
