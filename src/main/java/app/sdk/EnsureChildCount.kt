package app.sdk

import android.view.ViewGroup

/** Runs [addChild] until the group has at least [count] children; extra children are kept. */
fun ViewGroup.ensureChildCount(count: Int, addChild: () -> Unit) {
    repeat(count - childCount) { addChild() }
}
