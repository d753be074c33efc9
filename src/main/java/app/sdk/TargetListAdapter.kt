/*
 * Shows the picker's rows in two view types. Headers are plain TextViews coloured by their row,
 * and accounts are bound through TargetViewHolder, which forwards taps to onClick. Callers fill
 * the public items list directly.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The picker's accounts, grouped under headers; a tap on an account hands it to [onClick]. */
class TargetListAdapter(private val onClick: (TargetRow.Item) -> Unit) : BaseListAdapter<RecyclerView.ViewHolder>() {
    /**
     * Changing this list does not refresh the view by itself.
     */
    val items = mutableListOf<TargetRow>()

    init {
        setHasStableIds(true)
    }

    override fun itemCount() = items.size

    /**
     * Stable ids come from the data class hashCode, so two equal rows get the same id, and
     * changing any field of a row changes its id.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    /**
     * The header holds view type 0 (HEADER), and every other row holds view type 1 (ITEM).
     */
    override fun getItemViewType(position: Int) = if (items[position] is TargetRow.Header) HEADER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            // A header needs no fields, so an anonymous holder is enough. The bind step casts its
            // itemView, so the layout's root must be a TextView.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.view_transfer_target_header, parent, false)) {}
        } else {
            TargetViewHolder(inflater.inflate(R.layout.view_transfer_target_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = items[position]) {
            is TargetRow.Header -> (holder.itemView as TextView).apply {
                text = row.title
                setBackgroundColor(row.backgroundColor)
            }
            is TargetRow.Item -> (holder as TargetViewHolder).bind(row, onClick)
        }
    }

    private companion object {
        const val HEADER = 0
        const val ITEM = 1
    }
}

/** An account row of the transfer target picker. */
class TargetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val icon = view.findViewById<ImageView>(R.id.icon)
    private val name = view.findViewById<TextView>(R.id.name)
    private val amount = view.findViewById<TextView>(R.id.amount)

    fun bind(row: TargetRow.Item, onClick: (TargetRow.Item) -> Unit) {
        icon.setImageResource(row.iconResId)
        name.text = row.name
        amount.text = row.amount
        // The listener is set again on each bind, so a recycled view reports the row it was last
        // bound to.
        itemView.setOnClickListener { onClick(row) }
    }
}
