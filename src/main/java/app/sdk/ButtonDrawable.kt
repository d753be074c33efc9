package app.sdk

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import com.minolia.douughapp.R

/**
 * A button's background: a rounded shape, filled or stroked in [backgroundTint] (the brand colour
 * when null). [progress] morphs the corners from the section radius (0) to a full pill (1).
 */
class ButtonDrawable(
    context: Context,
    style: Style,
    backgroundTint: Int? = null,
) : Drawable() {
    enum class Style { FILLED, STROKED }

    private val radius = context.resources.getDimension(R.dimen.section_radius)
    private val rect = RectF()
    private val rippleColor = context.getColor(R.color.primary_purple)
    var progress = 0f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundTint ?: rippleColor
        if (style == Style.STROKED) {
            this.style = Paint.Style.STROKE
            strokeWidth = context.resources.displayMetrics.density
        }
    }

    /** This drawable as the first layer of a ripple. */
    fun create(): Drawable = RippleDrawable(ColorStateList.valueOf(rippleColor), this, null)

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        val inset = paint.strokeWidth / 2
        rect.inset(inset, inset)
        val r = radius + (rect.height() / 2 - radius) * progress
        canvas.drawRoundRect(rect, r, r, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
