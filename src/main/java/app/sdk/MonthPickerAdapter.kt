/*
 * Shows a list of year headers and month rows and reports the tapped month's date through
 * onMonthSelected. The items list decides both the view type and the binding, so each position's
 * type must match its item.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import java.time.LocalDate

// --- The main Adapter that holds the data and binds it to ViewHolders ---
internal class MonthPickerAdapter(
    private val onMonthSelected: (LocalDate) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is mutable and public, and the adapter calls no notify method itself, so whoever
     * edits items must notify the adapter.
     */
    val items = mutableListOf<CalendarItem>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Headers map to type 0 and months to type 1; onCreateViewHolder relies on these same
        // numbers.
        return when (items[position]) {
            is CalendarItem.YearHeader -> 0
            is CalendarItem.Month -> 1
            else -> throw IllegalStateException("Unknown item: ${items[position]}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_list_section_divider_label, parent, false)
                SectionDividerViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_month_picker_month, parent, false) as TextView
                MonthViewHolder(view)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionDividerViewHolder -> holder.dividerView.text = (items[position] as CalendarItem.YearHeader).year.toString()
            is MonthViewHolder -> {
                val item = items[position] as CalendarItem.Month
                holder.textView.apply{
                    text = item.displayText
                    isSelected = item.isSelected
                    // The tick is drawn at the end only when the month is selected; passing 0
                    // clears it, which matters because holders are reused.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, if (item.isSelected) R.drawable.ic_inline_tick else 0, 0
                    )
                }
                // The listener is set on each bind so it captures this position's date rather than
                // the date a reused holder had before.
                holder.itemView.setOnClickListener { onMonthSelected(item.date) }
            }
        }
    }
}
