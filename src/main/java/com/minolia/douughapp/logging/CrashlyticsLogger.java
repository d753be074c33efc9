/*
 * Sends NonFatalEvent names to Firebase Crashlytics as log lines and, when the event carries a
 * throwable, records it as a non-fatal exception; user properties become Crashlytics custom keys
 * and increments are ignored.
 */
package com.minolia.douughapp.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;
import app.sdk.NonFatalEvent;

public final class CrashlyticsLogger implements UserPropertyLogger {
    public final FirebaseCrashlytics crashlytics;

    public CrashlyticsLogger(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        NonFatalEvent nonFatalEvent = (NonFatalEvent) event;
        this.crashlytics.log(nonFatalEvent.name);
        Exception exception = nonFatalEvent.throwable;
        // An event without a throwable leaves only the log line, and recordException is never
        // called with null.
        if (exception == null) {
            return;
        }
        this.crashlytics.recordException(exception);
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof NonFatalEvent;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The value is stored as its toString() text, so 3 and "3" give the same key value.
        this.crashlytics.setCustomKey(key, value.toString());
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
    }
}
