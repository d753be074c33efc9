/*
 * Shows LinkedAccountItem rows and reports taps. Each bind copies one item onto a recycled holder,
 * whose views ViewHolder looks up once per inflated row. A tap only calls onAccountSelected; the
 * tick changes only when the caller passes a new list.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** The linked accounts to count, each with its icon, masked number, balance and a tick. */
class LinkedAccountsAdapter(
    private val imageLoader: ImageLoader,
    private val onAccountSelected: (LinkedAccountItem) -> Unit,
) : RecyclerView.Adapter<LinkedAccountsAdapter.ViewHolder>() {
    private var items: List<LinkedAccountItem> = emptyList()

    /**
     * The list is kept by reference and every row is rebound, so even a one-item change redraws
     * all rows; hand over a new list rather than mutating this one.
     */
    fun setItems(items: List<LinkedAccountItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_linked_account_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val icon = item.icon
        // Holders are reused, so a row without an icon must clear the previous drawable or it
        // would show another account's icon.
        if (icon != null) holder.icon.loadIcon(icon, imageLoader) else holder.icon.setImageDrawable(null)
        holder.name.text = item.name
        holder.number.text = item.maskedAccountNumber
        // A null or empty number hides the line entirely, so the row keeps no blank gap.
        holder.number.visibility = if (item.maskedAccountNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.balance.text = item.balanceText
        holder.check.isChecked = item.isSelected
        holder.itemView.setOnClickListener { onAccountSelected(item) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val number: TextView = view.findViewById(R.id.account_number)
        val balance: TextView = view.findViewById(R.id.balance)
        val check: CheckBox = view.findViewById(R.id.check)
    }
}
