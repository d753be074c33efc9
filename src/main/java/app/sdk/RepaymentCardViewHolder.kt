/*
 * Holds the views of one repayment card row, each looked up once when the holder is built. It also
 * carries the image loader and the tap callback given by whoever creates the holder.
 */
package app.sdk

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** A row of the repayment cards list (view_repayment_card_item); a tap hands the card's id to [onCardClicked]. */
class RepaymentCardViewHolder(
    itemView: View,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val onCardClicked: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * These fields are declared non-null, so a layout that lacks one of these ids fails with an
     * exception when the holder is constructed.
     */
    @JvmField val nameText: TextView = itemView.findViewById(R.id.name)
    @JvmField val iconView: ImageView = itemView.findViewById(R.id.icon)
    @JvmField val primaryIndicator: View = itemView.findViewById(R.id.primary)
    /**
     * A list that holds only the R.id.expired view.
     */
    @JvmField val expiredViews: ArrayList<View> = arrayListOf(itemView.findViewById(R.id.expired))
    @JvmField val maskedNumberText: TextView = itemView.findViewById(R.id.masked_number)
    @JvmField val expiryText: TextView = itemView.findViewById(R.id.expiry)
    @JvmField val chevron: View = itemView.findViewById(R.id.chevron)
    /**
     * Taken from itemView when the holder is created; null if the layout sets no background.
     */
    @JvmField val defaultBackground: Drawable? = itemView.background

    companion object {
        /**
         * Exposed to Java as a static field; rows of this holder use view type 0.
         */
        @JvmField
        val viewType = 0
    }
}
