/*
 * Logs a failed token-state check through the activity's analytics tracker as a single LogEvent
 * holding a message, a warning and an error entry.
 */
package com.minolia.douughapp.main

import com.minolia.douughapp.logging.LogEntry
import app.sdk.ErrorLog
import app.sdk.LogEvent
import app.sdk.Logger
import app.sdk.MessageLog
import app.sdk.WarningLog

class TokenCheckErrorHandler(private val activity: MainActivity) : Function1<Exception, Unit> {
    override fun invoke(throwable: Exception) {
        // The tracker's value must be a Logger; the exception is attached only to the warning and
        // error entries.
        val logger = activity.analyticsTracker.value as Logger
        val entry = MessageLog("Error checking token state")
        val warnEntry = WarningLog("Error checking token state", throwable)
        val wrapperEntry = ErrorLog("Error checking token state", throwable)
        val entries = arrayOf<LogEntry>(entry, warnEntry, wrapperEntry)
        logger.log(LogEvent(*entries))
    }
}
