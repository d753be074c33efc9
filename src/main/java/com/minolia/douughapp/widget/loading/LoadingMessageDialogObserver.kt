/*
 * Dismisses the held alert dialog whenever the lifecycle it observes reaches the stopped state.
 */
package com.minolia.douughapp.widget.loading

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LoadingMessageDialogObserver(val dialog: AlertDialog) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        dialog.dismiss()
    }
}
