/*
 * Lists timeout durations in a RecyclerView, marks the selected one with a tick, and gives each
 * row a listener built from its holder and item.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import java.time.Duration

class TimeoutPickerAdapter(private val onDurationClicked: (Duration) -> Unit) :
    RecyclerView.Adapter<TimeoutPickerViewHolder>() {

    init {
        setHasStableIds(true)
    }

    /**
     * Callers fill this list directly, and RecyclerView only sees changes after a notify call.
     */
    val items = ArrayList<TimeoutPickerItem>()

    /**
     * Stable ids are whole seconds, so two items with the same whole-second duration share an id.
     */
    override fun getItemId(position: Int): Long = items[position].duration.seconds

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeoutPickerViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_app_lock_timeout_picker_item, parent, false) as TextView
        return TimeoutPickerViewHolder(view, onDurationClicked)
    }

    override fun onBindViewHolder(holder: TimeoutPickerViewHolder, position: Int) {
        val item = items[position]
        holder.textView.apply {
            text = item.label
            isSelected = item.selected
            // Drawable id 0 clears the end drawable, so a recycled row that was selected loses its
            // tick.
            val tickDrawable = if (item.selected) R.drawable.ic_inline_tick else 0
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, tickDrawable, 0)
            setOnClickListener(TimeoutItemClickListener(holder, item))
        }
    }

    override fun getItemCount(): Int = items.size
}
