/*
 * Ties a host's bottom sheet to the host's lifecycle. On stop the sheet is closed unless the
 * fragment refuses swipe dismissal. On destroy it is always closed and the observer removes
 * itself.
 */
package com.minolia.douughapp.bottomsheet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.sdk.BaseBottomSheetFragment
import app.sdk.BottomSheetHost

class BottomSheetDismissObserver(private val host: BottomSheetHost) : DefaultLifecycleObserver {
    // Dismisses the shown sheet on stop, unless the fragment does not allow it
    override fun onStop(owner: LifecycleOwner) {
        // With no reference, or a cleared one, stop does nothing.
        val dialog = host.dialogRef?.get() ?: return
        (dialog as? BaseBottomSheetFragment)?.let {
            if(!it.allowsSwipeDismiss()){
                return
            }
        }
        host.dismissDialog()
    }
    override fun onDestroy(owner: LifecycleOwner) {
        host.dismissDialog()
        host.lifecycleProvider.value.removeObserver(this)
    }
}
