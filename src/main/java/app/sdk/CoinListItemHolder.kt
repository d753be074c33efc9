package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.change.ChangeIndicatorView

/** A coin's row in the crypto coin list: its icon, name, symbol, price and day's change; a tap hands its code on. */
class CoinListItemHolder(view: View, @JvmField val onItemClick: (AssetCode) -> Unit) : RecyclerView.ViewHolder(view) {
    @JvmField val container: View = view
    @JvmField val iconImage: ImageView = view.findViewById(R.id.coin_icon)
    @JvmField val nameText: TextView = view.findViewById(R.id.coin_name)
    @JvmField val symbolText: TextView = view.findViewById(R.id.coin_symbol)
    @JvmField val valueText: TextView = view.findViewById(R.id.coin_value)
    @JvmField val changeIndicator: ChangeIndicatorView = view.findViewById(R.id.coin_change)

    companion object {
        const val ITEM_TYPE = 0
    }
}
