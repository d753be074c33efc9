package app.sdk

import android.view.View

/** Gives this view the horizontal padding of [parent], so its text lines up with the parent's rows. */
fun View.setAlignedPaddingForParent(parent: View) {
    setPaddingRelative(parent.paddingStart, paddingTop, parent.paddingEnd, paddingBottom)
}
