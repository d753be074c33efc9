/*
 * Routes three event kinds to local reporting: ErrorEvent goes to the LoggerSettings writer with
 * its name and optional throwable, while MessageEvent is recorded as a message and InfoEvent as an
 * event on the shared ReporterHolder.reporter, both with empty extras. accepts matches exactly
 * these three types, and user properties and increments are ignored.
 */
package com.minolia.douughapp.logging;

import app.sdk.ErrorEvent;
import app.sdk.InfoEvent;
import kotlin.jvm.internal.Intrinsics;
import app.sdk.LogExtras;
import app.sdk.LoggerSettings;
import app.sdk.MessageEvent;
import app.sdk.ReporterHolder;

public final class DebugLogger implements UserPropertyLogger {
    public final LoggerSettings logWriter;

    public DebugLogger(LoggerSettings logWriter) {
        this.logWriter = logWriter;
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof ErrorEvent) {
            LoggerSettings logWriter = this.logWriter;
            String name = event.name;
            Exception exception = ((ErrorEvent) event).throwable;
            // Both calls pass the same name; only the throwable differs.
            if (exception == null) {
                logWriter.writeLog(name, null);
            } else {
                logWriter.writeLog(name, exception);
            }
        } else if (event instanceof MessageEvent) {
            String message = ((MessageEvent) event).message;
            // The message text is passed as both of the first two arguments.
            ReporterHolder.reporter.recordMessage(message, message, LogExtras.EMPTY);
        } else if (event instanceof InfoEvent) {
            ReporterHolder.reporter.recordEvent(((InfoEvent) event).message, LogExtras.EMPTY);
        }
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Must stay in step with the branches of logEvent; a type accepted here without a branch
        // there would be accepted and then silently not logged.
        return event instanceof ErrorEvent ? true : event instanceof MessageEvent ? true : event instanceof InfoEvent;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
    }
}
