/*
 * Maps the three AppEvent singletons to Snap ad event types and tracks them through the injected
 * SnapAdKit. logEvent compares the event with each singleton and picks LOGIN, CUSTOM_EVENT_4 or
 * SIGN_UP. accepts admits any AppEvent, so a new AppEvent subclass also needs a branch here.
 */
package com.minolia.douughapp.logging;

import com.minolia.douughapp.logging.Event.AppEvent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import app.sdk.SnapAdKit;
import app.sdk.SnapEvent;
import app.sdk.SnapEventType;

public final class SnapAdLogger implements UserPropertyLogger {
    public final SnapAdKit snapAppAdKit;

    public SnapAdLogger(SnapAdKit snapAdKit) {
        Intrinsics.checkNotNullParameter(snapAdKit, "snapAppAdKit");
        this.snapAppAdKit = snapAdKit;
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        SnapEventType snapEventType;
        Intrinsics.checkNotNullParameter(event, "event");
        AppEvent.Login login = AppEvent.Login.INSTANCE;
        AppEvent appEvent = (AppEvent) event;
        // areEqual compares with equals; these classes define no equals, so only the INSTANCE
        // object itself matches.
        if (Intrinsics.areEqual(appEvent, login)) {
            snapEventType = SnapEventType.LOGIN;
        } else if (Intrinsics.areEqual(appEvent, AppEvent.CustomEvent.INSTANCE)) {
            snapEventType = SnapEventType.CUSTOM_EVENT_4;
        } else if (Intrinsics.areEqual(appEvent, AppEvent.SignUp.INSTANCE)) {
            snapEventType = SnapEventType.SIGN_UP;
        } else {
            // Any other AppEvent, including a second instance of one of these classes, throws
            // here, and the exception propagates out of CompositeLogger's dispatch.
            throw new NoWhenBranchMatchedException();
        }
        SnapAdKit.trackEvent(this.snapAppAdKit, new SnapEvent(snapEventType));
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof AppEvent;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
    }
}
