package com.minolia.douughapp.main

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.time.Clock
import java.time.Instant

/**
 * Observes the app lifecycle and tracks whether the app is in the foreground.
 * The flag is cleared, and the time noted, when the app is stopped.
 */
class AppCoordinatorAppBackgroundDetector(private val clock: Clock) : DefaultLifecycleObserver {

    /**
     * This class only ever writes false; any true value comes from outside.
     */
    var isForeground = false

    /** When the app last went to the background: MainActivity's lock counts the time away from it. */
    var backgroundedAt: Instant? = null

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
        backgroundedAt = clock.instant()
    }
}
