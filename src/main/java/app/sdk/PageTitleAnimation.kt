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

/** The AU spending overview's name for [PageHeaderAppBarLayout.bindScrollingContent]. */
fun PageHeaderAppBarLayout.applyScrollBehavior(content: View) = bindScrollingContent(content)

/**
 * [view] slides towards the [gravity] edge (Gravity.TOP up, else down) by its height times [direction] as the header
 * collapses, and is gone from sight once [percentageScrollVisibleLimit] of the scroll is passed.
 */
fun PageHeaderAppBarLayout.bindTitle(view: View, percentageScrollVisibleLimit: Float, direction: Int, gravity: Int) {
    val sign = if (gravity == android.view.Gravity.TOP) -direction else direction
    offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
        override fun onOffsetProgress(progress: Float) {
            view.translationY = sign * view.height * progress
            view.alpha = if (progress < percentageScrollVisibleLimit) 1f else 0f
        }
    }
}

/** The AU spending overview's name for [PageHeaderAppBarLayout.fadeOnScroll]. */
fun PageHeaderAppBarLayout.bindFade(view: View) = fadeOnScroll(view)

/** [view] is shown while the header isn't fully collapsed. */
fun PageHeaderAppBarLayout.bindVisibility(view: View) {
    offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
        override fun onOffsetProgress(progress: Float) {
            view.visibility = if (progress < 1f) View.VISIBLE else View.INVISIBLE
        }
    }
}

/** [icon] shrinks to [collapsedSizePx] as the header collapses. */
fun PageHeaderAppBarLayout.bindIcon(icon: View, collapsedSizePx: Int) {
    offsetListeners += object : PageHeaderAppBarLayout.OffsetProgressListener {
        override fun onOffsetProgress(progress: Float) {
            if (icon.width == 0) return
            val factor = 1f - (1f - collapsedSizePx.toFloat() / icon.width) * progress
            icon.scaleX = factor
            icon.scaleY = factor
        }
    }
}

/** Starts [title] transparent, so it shows only as the header collapses. */
fun PageHeaderAppBarLayout.bindTitleAlpha(title: View) {
    title.alpha = 0f
}

/** The instrument categories' names for the page header's scroll bindings. */
fun PageHeaderAppBarLayout.setAppBarTracking(content: View) = bindScrollingContent(content)
fun PageHeaderAppBarLayout.attachPageTitle(title: View, threshold: Float, actualOffsetSteps: Int, scrollRange: Int) =
    applyTitleAnimation(title, threshold, actualOffsetSteps, scrollRange)
fun PageHeaderAppBarLayout.attachToolbarBackground(title: View) = bindTitleVisibility(title)
fun PageHeaderAppBarLayout.attachPageHeader(title: View) = bindTitleAlpha(title)
fun PageHeaderAppBarLayout.attachScrollAction(content: View) = bindScrollingContent(content)
fun PageHeaderAppBarLayout.registerScrollListeners(title: View, threshold: Float, actualOffsetSteps: Int, scrollRange: Int) =
    applyTitleAnimation(title, threshold, actualOffsetSteps, scrollRange)
fun PageHeaderAppBarLayout.registerColorChangeListener(title: View) = bindTitleVisibility(title)
fun PageHeaderAppBarLayout.registerScaleListener(title: View) = bindTitleAlpha(title)

/** The stocks jar overview's names for the same three, with the header named first. */
fun setupTitleAnimation(header: PageHeaderAppBarLayout, title: View, threshold: Float, actualOffsetSteps: Int, scrollRange: Int) =
    header.applyTitleAnimation(title, threshold, actualOffsetSteps, scrollRange)
fun setupTitleOffset(header: PageHeaderAppBarLayout, title: View) = header.bindTitleVisibility(title)
fun setupTitleVisibility(header: PageHeaderAppBarLayout, title: View) = header.bindTitleAlpha(title)
