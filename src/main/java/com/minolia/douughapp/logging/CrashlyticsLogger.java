package com.minolia.douughapp.logging;

import android.content.Context;

import java.util.Collections;

import app.sdk.AttributeMap;
import app.sdk.AttributeStore;
import app.sdk.CrashlyticsController;
import app.sdk.CrashlyticsCore;
import app.sdk.CrashlyticsLog;
import app.sdk.CrashlyticsWrapper;
import app.sdk.CustomEventTask;
import app.sdk.CustomKeysTask;
import kotlin.jvm.internal.Intrinsics;
import app.sdk.NonFatalEvent;
import app.sdk.NonFatalEventTask;
import app.sdk.SetAttributeTask;
import app.sdk.TaskWrapper;

/**
 * Records a NonFatalEvent's name as a log entry and its throwable, if any, as a non-fatal. User
 * properties become custom keys.
 */
public final class CrashlyticsLogger implements UserPropertyLogger {
    public final CrashlyticsWrapper holder;

    public CrashlyticsLogger(CrashlyticsWrapper crashlyticsWrapper) {
        this.holder = crashlyticsWrapper;
    }

    @Override
    public final void setUserPropertyValue(Object obj, String str) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, str, obj);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        NonFatalEvent nonFatalEvent = (NonFatalEvent) event;
        CrashlyticsWrapper wrapper = this.holder;
        CrashlyticsCore crashlyticsCore = wrapper.delegate;
        // This is milliseconds since the core's startTime: a start of 1000 and a current time of
        // 4500 give 3500. The non-fatal below uses absolute time instead.
        long currentTimeMillis = System.currentTimeMillis() - crashlyticsCore.startTime;
        CrashlyticsController crashlyticsController = crashlyticsCore.controller;
        String str = nonFatalEvent.name;
        crashlyticsController.executor.submit(new CustomEventTask(crashlyticsController, currentTimeMillis, str));
        Exception exception = nonFatalEvent.throwable;
        // Without a throwable, only the log entry is written.
        if (exception == null) {
            return;
        }
        CrashlyticsController crashlyticsController2 = wrapper.delegate.controller;
        // Captures the calling thread now because the task runs later on the executor.
        Thread currentThread = Thread.currentThread();
        crashlyticsController2.executor.submit(new TaskWrapper(new NonFatalEventTask(crashlyticsController2, System.currentTimeMillis(), exception, currentThread)));
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return event instanceof NonFatalEvent;
    }

    @Override
    public final void setUserProperty(Object obj, String str) {
        Intrinsics.checkNotNullParameter(obj, "value");
        // The value is stored as its toString() text.
        String obj2 = obj.toString();
        CrashlyticsCore crashlyticsCore = this.holder.delegate;
        CrashlyticsController crashlyticsController = crashlyticsCore.controller;
        AttributeStore attributeStore = crashlyticsController.attributeStore;
        try {
            AttributeMap attributeMap = attributeStore.map;
            attributeMap.submit(new SetAttributeTask(attributeMap, str, obj2));
        } catch (IllegalArgumentException e) {
            Context context = crashlyticsController.context;
            // Rethrow only in debuggable builds
            if (!((context == null || (context.getApplicationInfo().flags & 2) == 0) ? false : true)) {
                CrashlyticsLog.warn("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                return;
            }
            throw e;
        }
        // The task receives an unmodifiable view of the live attribute map.
        crashlyticsController.executor.submit(new CustomKeysTask(crashlyticsController, Collections.unmodifiableMap(attributeStore.map.map)));
    }

    @Override
    public final void incrementUserProperty(float f, String str) {
    }
}
