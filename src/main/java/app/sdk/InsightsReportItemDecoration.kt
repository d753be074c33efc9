package app.sdk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R

/** The report tiles' gaps: half the default padding on every side, so neighbouring tiles sit one padding apart. */
class InsightsReportItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = context.resources.getDimensionPixelSize(R.dimen.padding_default) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(gap, gap, gap, gap)
    }
}
