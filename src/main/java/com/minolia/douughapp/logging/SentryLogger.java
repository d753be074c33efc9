package com.minolia.douughapp.logging;

import app.sdk.CaptureMessageEvent;
import app.sdk.SentryHub;
import app.sdk.SentryUtils;
import app.sdk.SentryWrapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a CaptureMessageEvent's name to the hub as a message. User properties and increments are
 * ignored.
 */
public final class SentryLogger implements UserPropertyLogger {
    public final SentryWrapper sentry;

    public SentryLogger(SentryWrapper sentryWrapper) {
        this.sentry = sentryWrapper;
    }

    @Override
    public final void setUserPropertyValue(Object obj, String str) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, str, obj);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String name = ((CaptureMessageEvent) event).name;
        SentryHub hub = this.sentry.hub;
        // Nothing is captured while the hub reports it is crashing.
        if (!SentryUtils.isCrashing(hub)) {
            try {
                hub.captureMessage(null, name);
            } catch (Throwable e) {
                SentryUtils.handleThrowable(hub, e);
            }
        }
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof CaptureMessageEvent;
    }

    @Override
    public final void setUserProperty(Object obj, String str) {
        Intrinsics.checkNotNullParameter(obj, "value");
    }

    @Override
    public final void incrementUserProperty(float f, String str) {
    }
}
