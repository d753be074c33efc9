package com.minolia.douughapp.bottomsheet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.sdk.BaseBottomSheetFragment
import app.sdk.BottomSheetHost

class BottomSheetDismissObserver(private val holder: BottomSheetHost) : DefaultLifecycleObserver {
    // Dismisses the shown sheet on stop, unless the fragment does not allow it
    override fun onStop(owner: LifecycleOwner) {
        // Nothing to dismiss when no sheet is held.
        val dialog = holder.dialogRef?.get() ?: return
        (dialog as? BaseBottomSheetFragment)?.let {
            if(!it.allowsSwipeDismiss()){
                return
            }
        }
        holder.dismissDialog()
    }
    override fun onDestroy(owner: LifecycleOwner) {
        // On destroy the sheet is dismissed even if it disallows swipe dismissal, and the observer
        // unregisters itself.
        holder.dismissDialog()
        holder.lifecycleProvider.value.removeObserver(this)
    }
}
