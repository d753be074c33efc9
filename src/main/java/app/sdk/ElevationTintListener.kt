/*
 * Maps the header's offset progress to the view's elevation and background tint. Progress 0 gives
 * zero elevation and colorSurface, and progress 1 gives collapsedElevation and
 * colorSurfaceContainer.
 */
package app.sdk

import android.animation.ArgbEvaluator
import android.view.View
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import java.lang.ref.WeakReference

/**
 * Keeps the view's elevation and background tint in sync with the page header's offset progress.
 */
class ElevationTintListener(
  private val viewRef: WeakReference<View>,
  private val collapsedElevation: Float,
  private val argbEvaluator: ArgbEvaluator,
  private val colorSurfaceContainer: Int,
  private val colorSurface: Int,
) : PageHeaderAppBarLayout.OffsetProgressListener {
  override fun onOffsetProgress(progress: Float) {
    // The view is held weakly, so this listener does not keep it alive, and updates stop once it
    // has been collected.
    val view = viewRef.get() ?: return
    view.elevation = collapsedElevation * progress
    view.background?.setTint(
      argbEvaluator.evaluate(1f - progress, colorSurfaceContainer, colorSurface) as Int,
    )
  }
}
