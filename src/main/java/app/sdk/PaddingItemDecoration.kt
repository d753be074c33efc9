package app.sdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Insets every row of a list by [paddingWidth] on the left and right. */
class PaddingItemDecoration(private val paddingWidth: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = paddingWidth
        outRect.right = paddingWidth
    }
}

/** The AU spending overview's name for the same decoration. */
typealias SpaceItemDecoration = PaddingItemDecoration
