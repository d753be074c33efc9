/*
 * A RecyclerView adapter that binds rows straight from its public mutable items list. Each row
 * shows the account's name, number and current balance. A tap hands the row's AccountId to the
 * listener given at construction.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** The connected accounts of a picker: icon, name, number and balance; a tap gives the account's id. */
class AccountListAdapter(
    private val imageLoader: ImageLoader,
    private val onClickListener: (AccountId) -> Unit,
) : BaseListAdapter<AccountListAdapter.ViewHolder>() {
    /**
     * Callers fill and change this list directly, and itemCount and each bind read it as it
     * stands.
     */
    val items = mutableListOf<AccountItem>()

    init {
        setHasStableIds(true)
    }

    override fun itemCount() = items.size

    /**
     * Stable ids come from the hash of the account's id string, so a row keeps its id when the
     * list is reordered.
     */
    override fun getItemId(position: Int) = items[position].id.value.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_linked_account_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Every row shows the default connected-account drawable, whatever the account.
        holder.icon.loadIcon(AccountDescriptor(R.drawable.ic_connected_account_default), imageLoader)
        holder.name.text = item.name
        holder.number.text = item.accountNumber
        // A null or empty account number hides its line, leaving name and balance only.
        holder.number.visibility = if (item.accountNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The current balance is shown, not the available one, formatted with its currency symbol.
        holder.balance.text = item.balance.current.formatWithSymbol(true)
        // The row layout's check mark stays hidden in this list. It is looked up on each bind
        // because the ViewHolder does not hold it.
        holder.itemView.findViewById<View>(R.id.check).visibility = View.GONE
        holder.itemView.setOnClickListener { onClickListener(item.id) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val number: TextView = view.findViewById(R.id.account_number)
        val balance: TextView = view.findViewById(R.id.balance)
    }
}
