/*
 * Forwards BranchEvent names to the Branch SDK as Branch events logged against the stored context,
 * and starts or reinitialises the Branch session for an activity. The context is used by every
 * logEvent call, while sessionStarted is the only mutable state and decides whether startSession
 * does a first init or a reInit.
 */
package com.minolia.douughapp.logging;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.sdk.BranchEvent;
import io.branch.referral.Branch;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs BranchEvent names with the Branch attribution session. User properties and increments are
 * ignored.
 */
public final class BranchLogger implements UserPropertyLogger {
    public final Context context;
    /**
     * False until the first startSession call has issued init; after that, every later call
     * reinitialises instead.
     */
    public boolean sessionStarted;

    public BranchLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Only the first logger constructed sets up the shared instance; later ones reuse it.
        Branch.getAutoInstance(context);
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The cast holds only after accepts returned true, which CompositeLogger checks before
        // calling; any other event type throws ClassCastException here.
        String name = ((BranchEvent) event).name;
        new io.branch.referral.util.BranchEvent(name).logEvent(this.context);
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof BranchEvent;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
    }

    public final void startSession(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (this.sessionStarted) {
            // Once a session has started, it is reinitialised with a no-op callback and without
            // the intent data, so errors on this path are not logged.
            Branch.sessionBuilder(activity).withCallback((referringParams, error) -> { }).reInit();
            return;
        }
        // First call: passes the activity intent's data URI to init and logs an init error under
        // the BranchSDK tag.
        Branch.sessionBuilder(activity)
                .withCallback((referringParams, error) -> {
                    if (error != null) {
                        Log.d("BranchSDK", "branch init failed. Caused by -" + error.getMessage());
                    }
                })
                .withData(activity.getIntent().getData())
                .init();
        this.sessionStarted = true;
    }
}
