/*
 * Draws a horizontal row of page dots for a ViewPager2, with one dot per adapter item, small
 * spaces between them, and the current page's dot marked as selected. setViewPager connects the
 * row to the pager. A page callback then keeps track of the selected page and the scroll position,
 * and an adapter observer rebuilds every dot on any data change. While the pager scrolls,
 * dispatchDraw paints a round-capped stroke over the dots, stretching between the two pages being
 * scrolled across.
 */
package com.minolia.douughapp.widget.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import app.sdk.PageIndicatorDot
import app.sdk.dp

class ViewPagerIndicator(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Stays null until setViewPager is called, and while it is null rebuildDots creates no dots.
     */
    private var viewPager: ViewPager2? = null
    /**
     * selectedPosition comes from onPageSelected, while scrollPosition and scrollOffset hold the
     * left page and the fraction from the latest onPageScrolled.
     */
    private var selectedPosition = 0;
    private var scrollPosition = 0
    private var scrollOffset = 0f
    /**
     * Holds only the dot views, in page order, so index i matches page i; the spacers placed
     * between dots are not in this list.
     */
    private val dots = mutableListOf<PageIndicatorDot>()
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        // The line's stroke is a third of the dot size thick.
        strokeWidth = this@ViewPagerIndicator.dp(R.dimen.view_pager_indicator_dot_size) / 3f
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.primary_blue)
        alpha = 200
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        val verticalPadding = this.dp(R.dimen.padding_small)
        setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
        setWillNotDraw(false)
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(PageChangeCallback())
        // The pager must already have an adapter, otherwise requireNotNull throws
        // IllegalArgumentException.
        requireNotNull(viewPager.adapter).registerAdapterDataObserver(DataObserver())
        rebuildDots()
    }

    fun rebuildDots() {
        removeAllViews()
        dots.clear()
        val dotSize = this.dp(R.dimen.view_pager_indicator_dot_size)
        val smallPadding = this.dp(R.dimen.padding_small)
        val dotsCount = viewPager?.adapter?.itemCount ?: 0
        repeat(dotsCount) { i ->
            val dot = PageIndicatorDot(context).apply {
                layoutParams = LayoutParams(dotSize, dotSize)
            }
            dots += dot
            addView(dot)
            // A spacer follows every dot but the last, so three pages give the children dot,
            // space, dot, space, dot.
            if (i != dotsCount - 1) {
                val space = Space(context).apply {
                    layoutParams = LayoutParams(smallPadding, 0)
                }
                addView(space)
            }
        }
        // Applies the stored selection to the new dots; if the selection is past the new count, no
        // dot is selected.
        updateSelection()
    }

    fun updateSelection() {
        dots.forEachIndexed { index, imageView ->
            imageView.isSelected = index == selectedPosition
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first, so the line is painted on top of the dots.
        super.dispatchDraw(canvas)
        // Draws a line between the two dots the pager is scrolling between
        val startDot = dots.getOrNull(scrollPosition)
        val endDot = dots.getOrNull(scrollPosition + 1)
        // Nothing is drawn at rest, when the offset is 0, or when there is no dot to the right of
        // scrollPosition.
        if (startDot != null && endDot != null && scrollOffset != 0f) {
            val startY = startDot.top + startDot.height / 2f
            val startLeftX = startDot.left + startDot.width / 2f
            val startRightX = endDot.left + endDot.width / 2f
            val total = startRightX - startLeftX
            // When the selected page lies right of scrollPosition, the line is anchored at the
            // right dot's centre; otherwise it is anchored at the left dot's centre. With centres
            // at 10 and 30 and an offset of 0.25, the first case draws from 30 − 0.75·20 = 15 to
            // 30, and the second draws from 10 to 0.25·20 + 10 = 15.
            val scrollingToRight = scrollPosition < selectedPosition
            val startX = if (scrollingToRight) startRightX - (1f - scrollOffset) * total else startLeftX
            val endX = if (scrollingToRight) startRightX else scrollOffset * total + startLeftX
            canvas.drawLine(startX, startY, endX, startY, paint)
        }
    }

    inner class DataObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Any adapter change, even a single item update, rebuilds every dot from the adapter's
         * current count.
         */
        override fun onChanged() {
            rebuildDots()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            rebuildDots()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            rebuildDots()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            rebuildDots()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            rebuildDots()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            rebuildDots()
        }
    }

    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * The stored page is also used by dispatchDraw to choose the line's direction and by
         * rebuildDots to restore the selection.
         */
        override fun onPageSelected(position: Int) {
            selectedPosition = position
            updateSelection()
        }

        /**
         * Each scroll step stores the left page and the offset and then invalidates, so
         * dispatchDraw redraws the line on every frame.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            scrollPosition = position
            scrollOffset = positionOffset
            invalidate()
        }
    }
}
