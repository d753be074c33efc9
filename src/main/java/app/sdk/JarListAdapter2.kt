/*
 * Shows jar rows and empty-state rows in a RecyclerView. submitItems replaces the whole list, and
 * each position is mapped to a stable id and a view type. onCreateViewHolder builds the holder
 * that the type selects, and onBindViewHolder fills it. The selectedJars set is shared with the
 * caller and gains an id on every jar bind.
 */
package app.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class JarListAdapter2(
    onJarClick: (JarId) -> Unit,
    selectedJars: MutableSet<JarId>
) : BaseListAdapter<RecyclerView.ViewHolder>() {
    init {
        // Stable ids come from getItemId below.
        setHasStableIds(true)
    }

    private val items = mutableListOf<JarListItem>()
    private val onJarClick: (JarId) -> Unit = onJarClick
    private val selectedJars: MutableSet<JarId> = selectedJars

    override fun getItemCount(): Int = items.size

    /**
     * Replaces every item and redraws all rows, since no per-item difference is computed.
     */
    fun submitItems(newItems: List<JarListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * A jar's id is the hash of its id value, so jars with equal values share an id. Other items
     * use their own hashCode.
     */
    override fun getItemId(position: Int): Long =
        when (val item = items[position]) {
            is JarListItem.Jar -> item.id.value.hashCode()
            is JarListItem.Header -> item.hashCode()
            is JarListItem.Empty -> item.hashCode()
            else -> error("Unknown item: $item")
        }.toLong()

    /**
     * 0 is a jar row and 1 is an empty row. onCreateViewHolder switches on the same numbers.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = items[position]) {
            is JarListItem.Jar -> 0
            is JarListItem.Empty -> 1
            else -> error("Unknown item type: $item")
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                JarItemViewHolder.create(parent, onJarClick)
            }

            1 -> {
                EmptyItemViewHolder.create(parent)
            }

            else -> {
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JarItemViewHolder -> {
                val item = items[position] as JarListItem.Jar
                // True only until this id enters selectedJars, which happens at the end of every
                // jar bind, so binding the same jar again passes false.
                val originalColor = selectedJars.contains(item.id).not()
                holder.itemView.setOnClickListener {
                    holder.onJarItemClicked(item.id)
                }
                holder.nameView.text = item.name
                holder.subtitleView.text = item.subtitle
                holder.image.loadCircleCrop(item.imageRes)
                // A missing percentage is drawn as 0.
                holder.percentageBar.update(originalColor, item.percentage ?: 0F)
                selectedJars.add(item.id)
            }

            is EmptyItemViewHolder -> {
                val item = items[position] as JarListItem.Empty
                holder.titleView.text = item.title
                holder.subtitleView.text = item.subtitle
            }
        }
    }
}
