package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/**
 * The spending account overview's first row: the account's balance with its transfer and fund
 * buttons and the account and card details links; a shimmer stands for the balance while it loads.
 */
class AccountHeaderAdapter(
    private val onTransferClicked: () -> Unit,
    private val onFundClicked: () -> Unit,
    private val onAccountDetailsClicked: () -> Unit,
    private val onCardDetailsClicked: () -> Unit,
) : BaseListAdapter<AccountHeaderAdapter.ViewHolder>() {
    var text: CharSequence? = null
    var isLoading = true

    override fun itemCount(): Int = 1

    init {
        // The list joins its sections with isolated stable ids; the one row's id is its position.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_spending_account_header, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.balance.text = text
        holder.balance.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        holder.shimmer.visibility = if (isLoading) View.VISIBLE else View.GONE
        holder.transfer.setOnClickListener { onTransferClicked() }
        holder.fund.setOnClickListener { onFundClicked() }
        holder.accountDetails.setOnClickListener { onAccountDetailsClicked() }
        holder.cardDetails.setOnClickListener { onCardDetailsClicked() }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val balance: TextView = view.findViewById(R.id.account_balance_text)
        val shimmer: View = view.findViewById(R.id.shimmer_account_balance_text)
        val transfer: View = view.findViewById(R.id.button_transfer)
        val fund: View = view.findViewById(R.id.button_fund)
        val accountDetails: View = view.findViewById(R.id.button_account_details)
        val cardDetails: View = view.findViewById(R.id.button_card_details)
    }
}
