package app.sdk

import com.google.android.material.appbar.AppBarLayout
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

/**
 * Turns the app bar's offset into a collapse progress (0 expanded, 1 collapsed), reports it to the
 * bar's offset listeners and, when lifting on scroll, raises the bar (or its last child) and its
 * background alpha with it.
 */
class PageHeaderOffsetListener(
    private val appBar: PageHeaderAppBarLayout,
    private val liftOnScroll: Boolean,
    private val appBarElevation: Float,
    private val liftOnScrollChild: Boolean,
    private val appBarMaxAlpha: Int,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val progress = if (range == 0) 0f else -verticalOffset / range.toFloat()
        appBar.offsetListeners.forEach { it.onOffsetProgress(progress) }
        if (liftOnScroll) {
            val lifted = if (liftOnScrollChild && appBar.childCount > 0) appBar.getChildAt(appBar.childCount - 1) else appBar
            lifted.elevation = appBarElevation * progress
            appBar.background?.alpha = (appBarMaxAlpha * progress).toInt()
        }
    }
}
