/*
 * Keeps its own list of rows. setItems replaces the whole list and redraws every row. Each bind
 * sets the name, loads the icon through the given image loader, and sets a tap that passes the
 * row's id to navigateTo.
 */
package app.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import com.minolia.douughapp.R

/** The explore tab's category tiles: each shows its image and name and opens its category. */
class CategoryListAdapter(
    private val imageLoader: ImageLoader,
    private val navigateTo: (String) -> Unit,
) : BaseListAdapter<CategoryListAdapter.CategoryViewHolder>() {
    private val items = mutableListOf<CategoryItem>()

    fun setItems(items: List<CategoryItem>) {
        this.items.clear()
        // The rows are copied into the owned list, so later changes to the caller's list only
        // appear after another setItems.
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun itemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_explore_category_item, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.icon.loadIcon(item.icon, imageLoader)
        // The listener is replaced at each bind, so a recycled view opens the row it now shows.
        holder.itemView.setOnClickListener { navigateTo(item.id) }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
    }
}
