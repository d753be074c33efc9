/*
 * Looks up each child view once when the holder is built, so binding a carousel page reads these
 * fields instead of searching the view tree on every bind. The layout passed in must contain all
 * six ids used below.
 */
package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.change.ChangeIndicatorView

/** A page of the crypto tutorial carousel (CryptoCarouselAdapter): the coin's picture, icon, name, code, description and day change. */
class CryptoCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val chartImage: ImageView = view.findViewById(R.id.chart_image)
    @JvmField val iconImage: ImageView = view.findViewById(R.id.coin_icon)
    @JvmField val nameText: TextView = view.findViewById(R.id.coin_name)
    @JvmField val codeText: TextView = view.findViewById(R.id.coin_symbol)
    @JvmField val descriptionText: TextView = view.findViewById(R.id.coin_description)
    @JvmField val changeIndicator: ChangeIndicatorView = view.findViewById(R.id.coin_change)

    companion object {
        // Gives this page layout view type 0, the value an adapter can return from getItemViewType
        // for it.
        const val VIEW_TYPE = 0
    }
}
