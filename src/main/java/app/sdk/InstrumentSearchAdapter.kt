/*
 * A RecyclerView adapter over a list of SearchResultItem that the caller replaces whole through
 * setItems. Every row uses the same layout and holder. Binding sets the title and subtitle, loads
 * the icon through the shared Coil ImageLoader, and picks the instrument or the category callback
 * from the item's kind, passing the item's id.
 */
package app.sdk

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.ImageLoader
import coil.load
import com.minolia.douughapp.R

/** The instrument search's rows: an instrument or a category, each opening through its own listener. */
class InstrumentSearchAdapter(
    private val imageLoader: ImageLoader,
    private val onInstrumentClick: (String) -> Unit,
    private val onCategoryClick: (String) -> Unit,
) : RecyclerView.Adapter<InstrumentSearchAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val symbol: TextView = view.findViewById(R.id.symbol)
    }

    private var items: List<SearchResultItem> = emptyList()

    /**
     * The whole list is redrawn on each set, with no diffing and no per-item animations; the lint
     * warning about that is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<SearchResultItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.view_instrument_item, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.name.text = item.title
        holder.symbol.text = item.subtitle
        // The stock icon shows while the image loads and stays when loading fails.
        holder.icon.load(item.icon, imageLoader) {
            placeholder(R.drawable.ic_stock_blk)
            error(R.drawable.ic_stock_blk)
        }
        holder.itemView.setOnClickListener {
            // Any kind other than INSTRUMENT goes to the category listener.
            if (item.kind == SearchResultItem.Kind.INSTRUMENT) onInstrumentClick(item.id) else onCategoryClick(item.id)
        }
    }
}
