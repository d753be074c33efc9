/*
 * Sends PlainEvent names to Firebase Analytics with no parameters and stores user properties as
 * Firebase user properties in their toString() form; increments are ignored.
 */
package com.minolia.douughapp.logging;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import app.sdk.PlainEvent;

public final class FirebaseLogger implements UserPropertyLogger {
    public final FirebaseAnalytics analytics;

    public FirebaseLogger(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A null parameter bundle is passed, so only the event name reaches Analytics; the cast
        // requires accepts to have returned true first.
        this.analytics.logEvent(((PlainEvent) event).name, null);
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof PlainEvent;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
        // A value such as 2.5f is stored as the text "2.5".
        this.analytics.setUserProperty(key, value.toString());
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
    }
}
