/*
 * Dismisses the held dialog whenever the lifecycle it observes reaches the stopped state.
 */
package com.minolia.douughapp.widget.loading

import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LoadingDialogObserver(val dialog: AppCompatDialog) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        dialog.dismiss()
    }
}
