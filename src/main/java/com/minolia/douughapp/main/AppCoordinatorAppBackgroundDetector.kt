package com.minolia.douughapp.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes the app lifecycle and tracks whether the app is in the foreground.
 * The flag is cleared when the app is stopped.
 */
class AppCoordinatorAppBackgroundDetector : DefaultLifecycleObserver {

    /**
     * This class only ever writes false; any true value comes from outside.
     */
    var isForeground = false

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }
}
