/*
 * A RecyclerView adapter that shows jar rows, an empty-state card or a no-jars-remaining row from
 * a list that submitItems replaces as a whole. The view types 0, 1 and 2 tie each item kind to its
 * holder. Stable ids come from the jar id, or from the item's hash for the other kinds. A set
 * passed in by the caller records jars already bound, so the progress bar is flagged as a
 * first-time animation only on a jar's first bind.
 */
package app.sdk

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import java.util.LinkedHashSet

class JarListAdapter(
    private val onItemClick: (JarId) -> Unit,
    private val alreadyAnimatedJarsRegistry: LinkedHashSet<JarId>,
) : BaseListAdapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<JarListItem>()

    init {
        // Relies on getItemId giving a jar the same id across submitItems calls.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> JarListViewHolder.create(parent, onItemClick)
            1 -> EmptyViewHolder.create(parent)
            // NoJarsRemaining carries no data, so onBindViewHolder has no branch for it.
            2 -> NoJarsRemainingViewHolder.create(parent)
            else -> error("Unknown view type: $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is JarListViewHolder -> {
                val item = items[position] as JarListItem.Jar
                // True only while the jar's id is absent from the shared set, which outlives this
                // adapter's bindings.
                val isFirstTimeAnimatingProgressBar = item.id !in alreadyAnimatedJarsRegistry
                // Setup click behavior
                holder.itemView.setOnClickListener { holder.onJarItemClicked(item.id) }
                // Set jar name
                holder.nameView.text = item.name
                // Set balance
                holder.balanceView.text = item.balance
                // Request jar icon
                holder.imageView.load(item.icon) {
                    transformations(CircleCropTransformation())
                }
                // Adjust progress bar
                val progress = item.progress ?: 0f
                // A null progress is shown as 0.
                holder.progressIndicator.animateProgress(isFirstTimeAnimatingProgressBar, progress)
                // Adjust secondary info view
                with(holder.secondaryInfoView) {
                    text = item.secondaryInfo
                    // A drawable of 0 sets no start icon.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(item.drawable ?: 0, 0, 0, 0)
                    isGone = item.secondaryInfo.isNullOrBlank()
                }
                // Keep track of which jars have been animated
                alreadyAnimatedJarsRegistry.add(item.id)
            }
            is EmptyViewHolder -> {
                val item = items[position] as JarListItem.Empty
                holder.titleView.text = item.title
                holder.messageView.text = item.message
            }
        }
    }

    override fun getItemCount() = items.size

    fun submitItems(newItems: List<JarListItem>) {
        items.clear()
        items.addAll(newItems)
        // Every row rebinds, but the registry keeps jars that were already bound from animating
        // again.
        notifyDataSetChanged()
    }

    /**
     * Jars hash their id value, so the same jar keeps its id when the list is resubmitted.
     */
    override fun getItemId(position: Int): Long =
        when (val item = items[position]) {
            is JarListItem.Jar -> item.id.value.hashCode()
            is JarListItem.Empty -> item.hashCode()
            is JarListItem.NoJarsRemaining -> item.hashCode()
            else -> error("Unknown item: $item")
        }.toLong()

    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is JarListItem.Jar -> 0
            is JarListItem.Empty -> 1
            // Matched by equality rather than by type, so NoJarsRemaining is a single object.
            JarListItem.NoJarsRemaining -> 2
        }
}
