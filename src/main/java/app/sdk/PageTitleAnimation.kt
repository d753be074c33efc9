package app.sdk

import android.view.View
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout

/**
 * Fades [title] in as the header collapses: hidden below [threshold] of the scroll, fully shown
 * at the end ([actualOffsetSteps] and [scrollRange] are the callers' tuning and change nothing here).
 */
fun PageHeaderAppBarLayout.applyTitleAnimation(title: View, threshold: Float, actualOffsetSteps: Int, scrollRange: Int) {
    offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
        override fun onOffsetProgress(progress: Float) {
            title.alpha = ((progress - threshold) / (1f - threshold)).coerceIn(0f, 1f)
        }
    }
}

/** Shows [title] only while the header is at least partly collapsed. */
fun PageHeaderAppBarLayout.bindTitleVisibility(title: View) {
    offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
        override fun onOffsetProgress(progress: Float) {
            title.visibility = if (progress > 0f) View.VISIBLE else View.INVISIBLE
        }
    }
}

/** Starts [title] transparent, so it shows only as the header collapses. */
fun PageHeaderAppBarLayout.bindTitleAlpha(title: View) {
    title.alpha = 0f
}
