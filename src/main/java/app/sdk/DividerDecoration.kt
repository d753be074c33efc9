/*
 * RecyclerView row divider: on each draw, every attached child whose holder the predicate accepts
 * gets a strip painted.
 */
package app.sdk

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** Draws a one-pixel line of [color] under each row whose holder [predicate] accepts. */
class DividerDecoration(color: Int, private val predicate: (RecyclerView.ViewHolder) -> Boolean) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (predicate(parent.getChildViewHolder(child))) {
                // The strip runs from bottom - 1 to bottom inside the child's bounds, so it is one
                // pixel high and as wide as the child.
                canvas.drawRect(child.left.toFloat(), child.bottom - 1f, child.right.toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
