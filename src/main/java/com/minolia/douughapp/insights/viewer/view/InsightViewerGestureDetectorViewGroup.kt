/*
 * Feeds every intercepted touch to a GestureDetector without changing interception, and turns
 * single taps into back or forward navigation callbacks. The hierarchy listener keeps trackedChild
 * pointing at the most recently added InsightCardView, which onDown uses for its vertical bounds
 * check.
 */
package com.minolia.douughapp.insights.viewer.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.sdk.InsightCardView

class InsightViewerGestureDetectorViewGroup(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
  val gestureDetector: GestureDetector = GestureDetector(context, TapNavigationListener())
  var navigateBackAction: (() -> Unit)? = null
  var navigateForwardAction: (() -> Unit)? = null
  /**
   * Cleared only when that same child is removed; adding another card replaces it.
   */
  var trackedChild: View? = null

  init {
    setOnHierarchyChangeListener(UpdateTrackedChildOnHierarchyChangeListener())
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // The detector's result is ignored; returning the superclass result leaves normal dispatch to
    // children unchanged.
    gestureDetector.onTouchEvent(ev)
    return super.onInterceptTouchEvent(ev)
  }

  fun setOnNavigateBackAction(action: () -> Unit) {
    navigateBackAction = action
  }

  fun setOnNavigateForwardAction(action: () -> Unit) {
    navigateForwardAction = action
  }

  inner class TapNavigationListener : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
      // Only gestures starting within the tracked card's vertical bounds are handled.
      return trackedChild?.let {
        e.y >= it.top && e.y <= it.bottom
      } == true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
      // Taps on the left 30% navigate back, the rest navigate forward.
      if (e.x <= width * 0.3f)
        navigateBackAction?.invoke()
      else
        navigateForwardAction?.invoke()
      return false
    }
  }

  private inner class UpdateTrackedChildOnHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View?, child: View?) {
      if (child is InsightCardView) trackedChild = child
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
      if (child == trackedChild) trackedChild = null
    }
  }
}
