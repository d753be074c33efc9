package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** A transaction row; [imageLoader] loads its icon and [onItemClick] gets the transaction id. */
class TransactionViewHolder(
    view: View,
    val imageLoader: ImageLoader,
    val onItemClick: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val iconRoundUp: View = view.findViewById(R.id.icon_round_up)
    val iconBadge: View = view.findViewById(R.id.icon_badge)
    val titleText: TextView = view.findViewById(R.id.title)
    val primaryText: TextView = view.findViewById(R.id.primary)
    val secondaryText: TextView = view.findViewById(R.id.secondary)
    val badge: TextView = view.findViewById(R.id.badge)
}
