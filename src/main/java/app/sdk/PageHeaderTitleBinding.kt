package app.sdk

import android.view.View
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

/** The title fades in as the header collapses, from [scrollTransitionStartPercent] of the collapse on. */
fun PageHeaderAppBarLayout.bindTitleAnimation(titleView: View, scrollTransitionStartPercent: Float) {
    offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
        override fun onOffsetProgress(progress: Float) {
            titleView.alpha = ((progress - scrollTransitionStartPercent) / (1f - scrollTransitionStartPercent)).coerceIn(0f, 1f)
        }
    }
}

/** The title shows only while the header is collapsed at all. */
fun PageHeaderAppBarLayout.bindTitleVisibility(titleView: View) {
    offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
        override fun onOffsetProgress(progress: Float) {
            titleView.visibility = if (progress > 0f) View.VISIBLE else View.INVISIBLE
        }
    }
}

/** The app's list setup: rows scroll under the list's padding. */
fun androidx.recyclerview.widget.RecyclerView.applyDefaults() {
    clipToPadding = false
}
