/*
 * Shows a row of drawable resource ids from [items], marking the row at [selectedIndex] through
 * its view's selected state and handing the tapped row's position to the click callback. The
 * caller fills [items] and sets [selectedIndex]. Nothing here notifies the adapter of changes, so
 * rows redraw only when the caller notifies.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The plan images to choose from (drawable ids); the one at [selectedIndex] shows as selected, a tap hands on its index. */
class ImagesAdapter(private val onImageClicked: (Int) -> Unit) : RecyclerView.Adapter<ImagesAdapter.ImageHolder>() {
    val items = ArrayList<Int>()
    /**
     * With -1 no row is selected, since no position ever equals it.
     */
    var selectedIndex = -1

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_choose_image_item, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.image.setImageResource(items[position])
        holder.itemView.isSelected = position == selectedIndex
        // The position is read at tap time rather than captured at bind, so it stays right after
        // rows move; it can be RecyclerView.NO_POSITION for a row being removed.
        holder.itemView.setOnClickListener { onImageClicked(holder.bindingAdapterPosition) }
    }
}
