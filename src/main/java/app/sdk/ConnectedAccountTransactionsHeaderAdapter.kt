/*
 * Single-item RecyclerView adapter that shows the transactions header layout and binds no data to
 * it.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The connected account overview's title row above its transactions. */
class ConnectedAccountTransactionsHeaderAdapter : BaseListAdapter<RecyclerView.ViewHolder>() {
    init {
        // Stable IDs are on and getItemId returns the position, so the one row keeps ID 0.
        setHasStableIds(true)
    }

    override fun itemCount() = 1

    override fun getItemId(position: Int) = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_connected_account_transactions_header, parent, false)) {}

    /**
     * The header is static, so nothing is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
