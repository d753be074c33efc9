package com.minolia.douughapp.insights.reportlist

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter
import app.sdk.EmptyStateAdapter
import app.sdk.LoadingAdapter

/**
 * Two-column grid; a span of 2 is full width and 1 is half.
 */
class InsightsReportListGridLayoutManager(
  context: Context
) : GridLayoutManager(context, 2) {

  init {
    spanSizeLookup = object : SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // With no attached RecyclerView or a non-ConcatAdapter adapter, the owner is null and every position
        // gets one column.
        val concatAdapter = attachedRecyclerView?.adapter?.let { it as? ConcatAdapter }
        val wrappedAndPosition = concatAdapter?.getWrappedAdapterAndPosition(position)
        val adapterForPosition = wrappedAndPosition?.first
        // Span size depends on the adapter owning the position, then on its view type.
        return when (adapterForPosition) {
          is LoadingAdapter, is EmptyStateAdapter -> 2
          else -> when (wrappedAndPosition?.let { it.first.getItemViewType(it.second) }) {
            // View type 1 from other adapters takes both columns; any type other than 0 or 1
            // throws.
            1 -> 2
            0, null -> 1
            else -> throw IllegalStateException("Unknown view holder for position: $position")
          }
        }
      }
    }
  }

  var attachedRecyclerView: RecyclerView? = null

  override fun onAttachedToWindow(view: RecyclerView?) {
    super.onAttachedToWindow(view)
    attachedRecyclerView = view
  }

  override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
    // Dropped on detach so the lookup never keeps a detached RecyclerView.
    attachedRecyclerView = null
    super.onDetachedFromWindow(view, recycler)
  }
}
