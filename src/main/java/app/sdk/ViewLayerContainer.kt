/*
 * A zero-size view group that lays out nothing and draws its ViewLayer children only when at least
 * one of them has h set. getChildCount reports zero except while that draw is in progress.
 * drawChild lets callers holding the app's own Canvas type draw a child through the Android canvas
 * in its a field.
 */
package app.sdk

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R

open class ViewLayerContainer(context: Context) : ViewGroup(context) {
    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) = setMeasuredDimension(0, 0)

    init {
        // Turned off because the group measures 0×0, and clipping would otherwise hide every
        // child.
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun drawChild(canvas: app.sdk.Canvas, child: View, drawingTime: Long) {
        super.drawChild((canvas as AndroidCanvas).a, child, drawingTime)
    }

    private var drawingChildren: Boolean = false

    override fun getChildCount(): Int = if (drawingChildren) super.getChildCount() else 0

    override fun dispatchDraw(canvas: Canvas) {
        // The loop uses super.getChildCount because the override returns zero outside drawing.
        for (i in 0 until super.getChildCount()) {
            if ((getChildAt(i) as ViewLayer).h) {
                drawingChildren = true
                try {
                    super.dispatchDraw(canvas)
                } finally {
                    drawingChildren = false
                }
                // All children are drawn in one pass, so the loop stops at the first child with h
                // set.
                break
            }
        }
    }
}
