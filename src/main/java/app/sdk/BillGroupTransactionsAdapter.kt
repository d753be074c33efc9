/*
 * Lists a bill group's payments. Each entry in items becomes either a total-paid header (view type
 * 0) or a dated payment row (view type 1). Tapping a payment passes its transactionId to
 * transactionItemListener. Rows are counted through BaseListAdapter's itemCount, so hiding the
 * adapter hides all of them.
 */
package app.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class BillGroupTransactionsAdapter(
    private val transactionItemListener: (String) -> Unit,
) : BaseListAdapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change this public list directly and the adapter sends no notify of its own, so
     * whoever edits it has to notify.
     */
    val items = mutableListOf<BillGroupDetailTransactionItem>()

    init {
        // Stable ids come from getItemId. A payment's id is its transactionId's hash, and the
        // header's id is the data class's hash of its amountText.
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BillGroupDetailTransactionItem.Header -> 0
            is BillGroupDetailTransactionItem.Transaction -> 1
        }
    }

    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is BillGroupDetailTransactionItem.Header -> item.hashCode()
            is BillGroupDetailTransactionItem.Transaction -> item.transactionId.hashCode()
        }.toLong()
    }

    override fun itemCount(): Int = items.size

    /**
     * View type 0 inflates the header layout into TotalPaidViewHolder, and type 1 inflates the
     * payment layout into DateAmountViewHolder. Any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> TotalPaidViewHolder(
            R.layout.view_bill_group_detail_transaction_header.inflate(
                parent,
                false
            )
        )
        1 -> R.layout.view_bill_group_detail_transaction.inflate(
            parent,
            false,
        )
            .let {
                DateAmountViewHolder(it, transactionItemListener)
            }
        else -> error("Unknown view type: $viewType")
    }

    /**
     * The row at the position is cast by holder type, so items and getItemViewType must agree. The
     * click listener is set again on each bind, so a tap reports the row now shown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is TotalPaidViewHolder -> {
            (items[position] as BillGroupDetailTransactionItem.Header)
                .let {
                    holder.totalPaidView.text = it.amountText
                }
        }
        is DateAmountViewHolder -> {
            (items[position] as BillGroupDetailTransactionItem.Transaction)
                .let { row ->
                    holder.dateText.text = row.dateText
                    holder.amountText.text = row.amountText
                    holder.itemView.setOnClickListener {
                        holder.onItemClick(row.transactionId)
                    }
                }
        }
        else -> error("Unknown view holder: $holder")
    }
}
