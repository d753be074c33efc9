/*
 * Lists income groups as rows, loading each icon through the shared Coil loader, and reports the
 * tapped group's incomeGroupId. [updateItems] swaps in a whole new list and redraws every row. The
 * radio button only mirrors each item's isSelected, so a tap changes nothing on screen until the
 * caller sends a new list.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import com.minolia.douughapp.R

/** The income groups a sweep can take its deposits from: icon, name, amount, and the chosen one marked; a tap chooses. */
class IncomeItemsAdapter(
    private val imageLoader: ImageLoader,
    private val onIncomeGroupSelected: (String) -> Unit,
) : BaseListAdapter<IncomeItemsAdapter.ViewHolder>() {

    private var items: List<IncomeGroupSelectionItem> = emptyList()

    init {
        // Stable ids let the RecyclerView match rows to views across the full refresh in
        // updateItems.
        setHasStableIds(true)
    }

    fun updateItems(items: List<IncomeGroupSelectionItem>) {
        this.items = items
        // Redraws every row, since old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun itemCount(): Int = items.size

    /**
     * The id comes from the group id rather than the position, so a group keeps its id when the
     * list is reordered.
     */
    override fun getItemId(position: Int): Long = items[position].incomeGroupId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_deposit_sweeper_income, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.amount.text = item.amountText
        holder.selected.isChecked = item.isSelected
        // Loads through the injected loader rather than a default one.
        holder.icon.load(item.url, imageLoader)
        // Captures the item bound here, so the tap reports that row's incomeGroupId.
        holder.itemView.setOnClickListener { onIncomeGroupSelected(item.incomeGroupId) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val amount: TextView = view.findViewById(R.id.amount)
        val selected: RadioButton = view.findViewById(R.id.selected)
    }
}
