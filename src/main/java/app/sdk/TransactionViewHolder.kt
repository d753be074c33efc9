/*
 * Keeps a transaction row's views so binding code can fill the icon, round-up marker, badge and
 * three text lines without repeated lookups.
 */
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
    @JvmField val imageLoader: ImageLoader,
    @JvmField val onItemClick: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {
    /**
     * All seven views are found once when the holder is built, so the row layout must define each
     * of these ids.
     */
    @JvmField val icon: ImageView = view.findViewById(R.id.icon)
    @JvmField val iconRoundUp: View = view.findViewById(R.id.icon_round_up)
    @JvmField val iconBadge: View = view.findViewById(R.id.icon_badge)
    @JvmField val titleText: TextView = view.findViewById(R.id.title)
    @JvmField val primaryText: TextView = view.findViewById(R.id.primary)
    @JvmField val secondaryText: TextView = view.findViewById(R.id.secondary)
    @JvmField val badge: TextView = view.findViewById(R.id.badge)
}
