package app.sdk

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.google.android.material.imageview.ShapeableImageView
import com.minolia.douughapp.R

/** A row of the pay-later destination step's list: an account's or contact's name, BSB, number and icon; a tap reports its id. */
class DestinationViewHolder(
    view: View,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val clickCallback: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {
    @JvmField val titleView: TextView = view.findViewById(R.id.title)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.subtitle)
    @JvmField val detailView: TextView = view.findViewById(R.id.detail)
    @JvmField val iconView: ShapeableImageView = view.findViewById(R.id.icon)
}
