/*
 * Reports CaptureMessageEvent names to Sentry through the injected hub as captured messages; user
 * properties and increments are ignored.
 */
package com.minolia.douughapp.logging;

import app.sdk.CaptureMessageEvent;
import io.sentry.IHub;
import kotlin.jvm.internal.Intrinsics;

public final class SentryLogger implements UserPropertyLogger {
    public final IHub hub;

    public SentryLogger(IHub hub) {
        this.hub = hub;
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the name is sent. The cast holds only after accepts returned true, which
        // CompositeLogger checks before calling.
        String name = ((CaptureMessageEvent) event).name;
        this.hub.captureMessage(name);
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof CaptureMessageEvent;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
    }
}
