package com.minolia.douughapp.logging

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.sdk.Logger

class AppBackgroundLifecycleObserver(
    val logger: Logger
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // Sends a property event and a navigation event with the same name in one call; onStop
        // mirrors this with "app_backgrounded".
        logger.log(
            LogEventFactory.ofEvents(
                LogEventFactory.eventWithProperties("app_foregrounded"),
                LogEventFactory.navigationEvent("app_foregrounded")
            )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        logger.log(
            LogEventFactory.ofEvents(
                LogEventFactory.eventWithProperties("app_backgrounded"),
                LogEventFactory.navigationEvent("app_backgrounded")
            )
        )
    }
}
