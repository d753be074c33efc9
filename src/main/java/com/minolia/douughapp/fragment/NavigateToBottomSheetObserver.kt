package com.minolia.douughapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Watches a bottom sheet shown by a flow [root]: once the sheet is gone, and the root is still
 * started with no visible child, the whole flow leaves its parent's back stack.
 */
class NavigateToBottomSheetObserver(private val root: Fragment) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // Checked after the sheet's exit animation (200 ms), so a screen the sheet opened counts.
        root.view?.postOnAnimationDelayed({
            if (!root.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@postOnAnimationDelayed
            val children = root.childFragmentManager.fragments
            if (children.isNotEmpty() && children.any { it.isVisible }) return@postOnAnimationDelayed
            root.parentFragmentManager.popBackStackImmediate()
        }, 200L)
    }
}
