/*
 * Shows a single fixed row with a create-jar button and its shimmer placeholder. When
 * shimmerVisible changes, a bind swaps the two with an animated transition.
 */
package app.sdk

import android.transition.TransitionManager

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class CreateJarAdapter(private val onCreateJarClick: () -> Unit) : BaseListAdapter<RecyclerView.ViewHolder>() {
  /**
   * Read only during bind, so a new value shows only after position 0 is rebound.
   */
  var shimmerVisible = false

  init {
    setHasStableIds(true)
  }

  override fun itemCount() = 1

  override fun getItemId(position: Int) = position.toLong()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as CreateJarHolder).apply {
      val shimmerVisible = this@CreateJarAdapter.shimmerVisible
      // Comparing with the shimmer view's current state means a rebind with an unchanged flag runs
      // no transition. isInvisible keeps both views' layout space.
      if (shimmerCreateJarButton.isVisible != shimmerVisible) {
        TransitionManager.beginDelayedTransition(itemView as ViewGroup)
        createJarButton.isInvisible = shimmerVisible
        shimmerCreateJarButton.isInvisible = !shimmerVisible
      }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder =
    CreateJarHolder.inflateFor(
      parent,
      onCreateJarClickListener = onCreateJarClick
    )
}
