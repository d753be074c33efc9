/*
 * Draws an endless row of circular icons that scrolls left by one icon spacing per second,
 * redrawing on every animation frame.
 */
package com.minolia.douughapp.stocks.explore.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.minolia.douughapp.R

class StartInvestingCarouselView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    /**
     * Every resource must resolve to a drawable, and a missing one throws during construction.
     */
    private val icons: List<Drawable> = listOf(
        R.drawable.ic_circle_amzn,
        R.drawable.ic_circle_mcd,
        R.drawable.ic_circle_aapl,
        R.drawable.ic_circle_sbux,
        R.drawable.ic_circle_tsla,
        R.drawable.ic_circle_axp,
        R.drawable.ic_circle_nke,
        R.drawable.ic_circle_ma,
        R.drawable.ic_circle_v,
    ).map { requireNotNull(ContextCompat.getDrawable(context, it)) }

    private val iconPadding = resources.getDimension(R.dimen.padding_small)

    private val cycleNanos = 1_000_000_000L

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Each icon is a circle whose diameter equals the view height.
        val radius = height / 2f

        val pitch = height + iconPadding

        // Scroll one pitch per cycle, wrapping through the icons.
        val elapsedNanos = System.nanoTime() - startNanos
        val numCycles = elapsedNanos / cycleNanos
        var iconIndex = (numCycles % icons.size).toInt()
        // Example: height 100 and padding 8 give pitch 108. After 2.5 s numCycles is 2, so drawing
        // starts with the third icon centred at -(270 % 108) = -54.
        var iconCenter = -((elapsedNanos * pitch / cycleNanos) % pitch)
        // Continues while the next icon's left edge is still inside the view.
        while (iconCenter < width + radius) {
            val icon = icons[iconIndex]
            icon.setBounds(
                (iconCenter - radius).toInt(),
                0,
                (iconCenter + radius).toInt(),
                height,
            )
            icon.draw(canvas)

            iconCenter += pitch

            iconIndex++
            iconIndex %= icons.size
        }

        postInvalidateOnAnimation()
    }

    companion object {
        /**
         * Shared by all instances, so every carousel shows the same phase and a recreated view
         * carries on from where the old one was.
         */
        private val startNanos = System.nanoTime()
    }
}
