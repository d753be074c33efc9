/*
 * Lays jar-tab rows out in a two-column grid where each position's span depends on which adapter
 * inside the RecyclerView's ConcatAdapter owns it, as found by
 * ConcatAdapterUtils.findAdapterForPosition. The lookup reads the RecyclerView captured in
 * onAttachedToWindow and released in onDetachedFromWindow.
 */
package com.minolia.douughapp.jars.tab

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter
import app.sdk.ConcatAdapterUtils
import app.sdk.CreateJarAdapter
import app.sdk.JarListAdapter
import app.sdk.JarsTabAmountSummaryAdapter
import app.sdk.JarsTabSectionAdapter
import app.sdk.PortfolioSummaryAdapter
import app.sdk.JarTabSegmentedPickerAdapter
import app.sdk.JarTabShimmerAdapter

class JarGridLayoutManager(
  context: Context
) : GridLayoutManager(context, 2) {

  init {
    spanSizeLookup = object : SpanSizeLookup() {
      override fun getSpanSize(position: Int): Int {
        // Null when no RecyclerView is attached or its adapter is not a ConcatAdapter.
        val concatAdapter = attachedRecyclerView?.adapter?.let { it as? ConcatAdapter }
        // A span of 2 fills a whole row since the grid has two columns; any adapter not listed
        // throws, so a new section type must be added here.
        val adapterForPosition = concatAdapter?.let { ConcatAdapterUtils.findAdapterForPosition(it, position) }
        // Full-width sections span both columns; jar cells take one.
        return when (adapterForPosition) {
          is JarsTabAmountSummaryAdapter -> 2
          is JarTabSegmentedPickerAdapter -> 2
          is JarsTabSectionAdapter -> 2
          is PortfolioSummaryAdapter -> 2
          is CreateJarAdapter -> 2
          is JarTabShimmerAdapter -> 1
          is JarListAdapter -> 1
          null -> 1
          else -> throw IllegalStateException("Unknown adapter for position: $position")
        }
      }
    }
  }

  /**
   * Set and cleared only by the window attach and detach overrides below.
   */
  var attachedRecyclerView: RecyclerView? = null

  override fun onAttachedToWindow(view: RecyclerView?) {
    super.onAttachedToWindow(view)
    attachedRecyclerView = view
  }

  override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
    attachedRecyclerView = null
    super.onDetachedFromWindow(view, recycler)
  }
}
