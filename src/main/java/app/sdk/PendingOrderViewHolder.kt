package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.ImageLoader
import com.minolia.douughapp.R
import androidx.recyclerview.widget.RecyclerView

/** A row of PendingOrderAdapter (view_pending_order_item); a tap hands the row's key to [onItemClick]. */
class PendingOrderViewHolder(
    view: View,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val onItemClick: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {
    @JvmField val icon: ImageView = view.findViewById(R.id.icon)
    @JvmField val titleView: TextView = view.findViewById(R.id.title)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.subtitle)
    @JvmField val detailView: TextView = view.findViewById(R.id.detail)

    companion object {
        const val FLAGS = 0
    }
}

/** The stocks jar account's recent transactions take the pending orders' rows. */
typealias TransactionsAdapter = PendingOrderAdapter
