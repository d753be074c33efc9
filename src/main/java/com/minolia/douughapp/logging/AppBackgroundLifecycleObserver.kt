/*
 * Logs app visibility changes: when the observed lifecycle starts or stops, it sends the Logger
 * one combined event built from a property event and a navigation event, both named
 * app_foregrounded on start or app_backgrounded on stop.
 */
package com.minolia.douughapp.logging

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.sdk.Logger

class AppBackgroundLifecycleObserver(
    val logger: Logger
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        logger.log(
            Event.EventFactory.ofEvents(
                Event.EventFactory.eventWithProperties("app_foregrounded"),
                Event.EventFactory.navigationEvent("app_foregrounded")
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        logger.log(
            Event.EventFactory.ofEvents(
                Event.EventFactory.eventWithProperties("app_backgrounded"),
                Event.EventFactory.navigationEvent("app_backgrounded")
            )
        )
    }
}
