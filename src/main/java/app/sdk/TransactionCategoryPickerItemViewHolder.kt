/*
 * Holds a picker row's name and icon views along with the image loader and selection callback used
 * when binding.
 */
package app.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** A category row of the transaction category picker (CategoryPickerAdapter). */
class TransactionCategoryPickerItemViewHolder(
    view: View,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val onCategorySelected: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {
    /**
     * Both views are looked up once, when the holder is built, so the layout must define both ids.
     */
    @JvmField val nameView: TextView = view.findViewById(R.id.name)
    @JvmField val iconView: ImageView = view.findViewById(R.id.icon)
}
