/*
 * Binds one explore list row to an InstrumentItem. A null item, the loading row, gets its texts,
 * icon and click cleared, and a click on a loaded row passes the item's instrumentId to the
 * callback.
 */
package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.ImageLoader
import com.minolia.douughapp.R

/** An explore list row: logo, name, symbol and value; a null item is a loading row. */
class InstrumentViewHolder(
    view: View,
    private val imageLoader: ImageLoader,
    private val onInstrumentClicked: (String) -> Unit,
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val name: TextView = view.findViewById(R.id.name)
    private val symbol: TextView = view.findViewById(R.id.symbol)
    private val value: TextView = view.findViewById(R.id.value)

    fun bind(item: InstrumentItem?) {
        name.text = item?.name
        symbol.text = item?.symbol
        value.text = item?.value
        // The colour is left as it was for a null item, so a recycled loading row keeps the last
        // item's value colour.
        item?.let { value.setTextColor(it.valueColor) }
        if (item == null) icon.setImageDrawable(null) else icon.loadIcon(item.icon, imageLoader)
        itemView.setOnClickListener(item?.let { View.OnClickListener { _ -> onInstrumentClicked(it.instrumentId) } })
    }
}
