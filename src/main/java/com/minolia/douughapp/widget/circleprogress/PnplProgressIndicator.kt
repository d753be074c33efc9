/*
 * Draws a circular progress ring: a thin frost track with a coloured arc that starts at 12 o'clock
 * and sweeps clockwise by progress times 360 degrees, read directly on each draw.
 */
package com.minolia.douughapp.widget.circleprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.use
import com.minolia.douughapp.R
import kotlin.math.min

class PnplProgressIndicator(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * This is a fraction of a full turn; 0.25 draws a 90-degree arc. Values of 0 or less draw only
     * the track.
     */
    var progress = 0f

    /**
     * Reads and writes the arc paint's colour. The android:color attribute sets the initial value,
     * which defaults to candy.
     */
    var color: Int
        get() = progressPaint.color
        set(newColor) {
            progressPaint.color = newColor
        }

    private val trackPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // Both widths are in dp scaled by screen density: 1.25dp for the track and 2dp for the
        // arc.
        strokeWidth = 1.25f * resources.displayMetrics.density
        color = context.getColor(R.color.frost)
    }

    private val progressPaint = Paint(trackPaint).apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = context.getColor(R.color.candy)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PnplProgressIndicator).use {
            progressPaint.color = it.getColor(R.styleable.PnplProgressIndicator_android_color, progressPaint.color)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val c = min(width, height) / 2.0f
        val r = c - progressPaint.strokeWidth / 2.0f

        canvas.drawCircle(c, c, r, trackPaint)
        if (progress > 0f) {
            canvas.drawArc(c - r, c - r, c + r, c + r, 270f, progress * 360f, false, progressPaint)
        }
    }
}
