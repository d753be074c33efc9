package com.minolia.douughapp.logging;

import app.sdk.ErrorEvent;
import app.sdk.InfoEvent;
import kotlin.jvm.internal.Intrinsics;
import app.sdk.LogExtras;
import app.sdk.LogWriter;
import app.sdk.MessageEvent;
import app.sdk.ReporterHolder;

/**
 * Handles ErrorEvent, MessageEvent and InfoEvent only. Keep accepts() in step with the branches in
 * logEvent.
 */
public final class DebugLogger implements UserPropertyLogger {
    public final LogWriter logWriter;

    public DebugLogger(LogWriter logWriter) {
        this.logWriter = logWriter;
    }

    @Override
    public final void setUserPropertyValue(Object obj, String str) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, str, obj);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof ErrorEvent) {
            LogWriter logWriter = this.logWriter;
            String str = event.name;
            Exception exception = ((ErrorEvent) event).throwable;
            // Both calls pass the same name; only the throwable and the last argument differ.
            if (exception == null) {
                LogWriter.writeLog$default(logWriter, str, null, 6);
            } else {
                LogWriter.writeLog$default(logWriter, str, exception, 4);
            }
        } else if (event instanceof MessageEvent) {
            String message = ((MessageEvent) event).message;
            // The message text is passed as both arguments.
            ReporterHolder.reporter.recordMessage(message, message, LogExtras.EMPTY);
        } else if (event instanceof InfoEvent) {
            ReporterHolder.reporter.recordEvent(((InfoEvent) event).message, LogExtras.EMPTY);
        }
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof ErrorEvent ? true : event instanceof MessageEvent ? true : event instanceof InfoEvent;
    }

    @Override
    public final void setUserProperty(Object obj, String str) {
        Intrinsics.checkNotNullParameter(obj, "value");
    }

    @Override
    public final void incrementUserProperty(float f, String str) {
    }
}
