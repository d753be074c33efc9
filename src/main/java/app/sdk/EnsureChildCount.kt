package app.sdk

import android.widget.LinearLayout

/**
 * Same as AppUtils.ensureChildCount (kept out of the build with AppUtils): extra children are
 * removed from the start, missing ones come from [factory], which attaches each new child itself.
 */
fun LinearLayout.ensureChildCount(target: Int, factory: () -> Unit) {
    removeViews(0, (childCount - target).coerceAtLeast(0))
    repeat((target - childCount).coerceAtLeast(0)) { factory() }
}
