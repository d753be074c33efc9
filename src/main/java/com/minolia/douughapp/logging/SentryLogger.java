package com.minolia.douughapp.logging;

import app.sdk.CaptureMessageEvent;
import io.sentry.IHub;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a CaptureMessageEvent's name to the hub as a message. User properties and increments are
 * ignored.
 */
public final class SentryLogger implements UserPropertyLogger {
    public final IHub hub;

    public SentryLogger(IHub hub) {
        this.hub = hub;
    }

    @Override
    public final void setUserPropertyValue(Object obj, String str) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, str, obj);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String name = ((CaptureMessageEvent) event).name;
        this.hub.captureMessage(name);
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
