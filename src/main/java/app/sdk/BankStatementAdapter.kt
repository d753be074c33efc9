/*
 * Shows bank statement rows that are either section headers or files, each drawn as a single
 * TextView. A row's type picks both its view type and its holder, and tapping a file row passes
 * that file's name to the onClick callback. Callers fill the public rows list directly.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

class BankStatementAdapter(
    private val onClick: (String) -> Unit
) : BaseListAdapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing in this adapter tells RecyclerView when this list changes, so code that edits it
     * must call a notify method afterwards.
     */
    val rows = ArrayList<BankStatementRow>()

    /**
     * Stable ids have to be turned on before the adapter is attached to a RecyclerView, and
     * setting them in the constructor ensures that.
     */
    init {
        setHasStableIds(true)
    }

    override fun itemCount(): Int = rows.size

    /**
     * The id is the hash of the header label or the file name, so a row keeps its id when rows
     * move, as long as its text is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return when (val row = rows[position]) {
            is BankStatementRow.Header -> row.label.hashCode().toLong()
            is BankStatementRow.File -> row.fileName.hashCode().toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is BankStatementRow.Header -> VIEW_TYPE_HEADER
            is BankStatementRow.File -> VIEW_TYPE_FILE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> {
            // The inflated root is cast to TextView, so both layouts must have a TextView as their
            // root.
            val headerView = LayoutInflater.from(parent.context).inflate(R.layout.view_bank_statement_header, parent, false) as TextView
            BankStatementHeaderViewHolder(headerView)
        }

        VIEW_TYPE_FILE -> {
            val rowView = LayoutInflater.from(parent.context).inflate(R.layout.view_bank_statement_item, parent, false) as TextView
            BankStatementFileViewHolder(rowView)
        }

        else -> error("Unknown view type: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is BankStatementRow.Header -> {
                (holder as BankStatementHeaderViewHolder).textView.text = row.label
            }

            is BankStatementRow.File -> {
                with(holder as BankStatementFileViewHolder) {
                    textView.text = row.displayName
                    // The listener is set again on every bind, so a recycled holder reports the
                    // current row's fileName rather than its displayName.
                    itemView.setOnClickListener { onClick(row.fileName) }
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_FILE = 1
    }
}
