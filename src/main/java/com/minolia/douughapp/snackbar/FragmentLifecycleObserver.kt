/*
 * Detaches the launcher's snack bar from the view model's error events when the observed lifecycle
 * stops or is destroyed.
 */
package com.minolia.douughapp.snackbar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.sdk.ErrorSnackBarLauncher

class FragmentLifecycleObserver(
    private val launcher: ErrorSnackBarLauncher
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Unregisters before nulling so no callback stays registered without a reference. On
        // destroy the observer also removes itself from the fragment's view lifecycle.
        launcher.snackBar?.let { launcher.viewModel.errorEvents.unregister(it) }
        launcher.snackBar = null
        launcher.fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Drop the pending snack bar callback once the fragment stops.
        launcher.snackBar?.let { launcher.viewModel.errorEvents.unregister(it) }
        launcher.snackBar = null
    }

}
