package app.sdk

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Hears a page header's scrolling as a state (expanded, collapsed or in between), whether it has
 * scrolled past [titleOffsetBoundary] (a negative offset in pixels) and how far it has collapsed.
 */
abstract class AppBarStateChangeListener(private val titleOffsetBoundary: Int) : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    abstract fun onOffsetChanged(offset: Int, headerState: State, titleHeaderOffsetBoundaryReached: Boolean, offsetFraction: Float)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= range -> State.COLLAPSED
            else -> State.IDLE
        }
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        onOffsetChanged(verticalOffset, state, verticalOffset <= titleOffsetBoundary, fraction)
    }
}
