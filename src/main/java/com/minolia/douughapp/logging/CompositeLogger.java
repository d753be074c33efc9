/*
 * Fans events and user-property updates out to a fixed array of loggers. logEvent unpacks a
 * LogEvent into its member events and sends each one to every logger whose accepts returns true,
 * in array order, unpacking a nested LogEvent again by recursion. User-property calls go only to
 * the loggers that also implement UserPropertyLogger.
 */
package com.minolia.douughapp.logging;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.sdk.LogEvent;
import app.sdk.Logger;

public final class CompositeLogger implements UserPropertyLogger {
    public final Logger[] loggers;

    public CompositeLogger(Logger... loggers) {
        Intrinsics.checkNotNullParameter(loggers, "loggers");
        this.loggers = loggers;
    }

    @Override
    public final void setUserPropertyValue(Object value, String key) {
        UserPropertyLogger.DefaultImpls.setUserPropertyValue(this, key, value);
    }

    @Override
    public final void logEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The single event is wrapped in a list so a LogEvent and a plain event share one
        // flattening path: a LogEvent of [A, B] becomes [A, B], while a plain event C becomes [C].
        Iterable events = (Iterable) CollectionsKt.listOf(event);
        ArrayList flattened = new ArrayList<>();
        for (Event item : (Iterable<Event>) events) {
            CollectionsKt.addAll(flattened, (Iterable) (item instanceof LogEvent ? ArraysKt.toList(((LogEvent) item).events) : CollectionsKt.listOf(item)));
        }
        for (Event item : (ArrayList<Event>) flattened) {
            // A LogEvent found inside another LogEvent is handled by recursing, so nesting of any
            // depth is flattened before dispatch.
            if (item instanceof LogEvent) {
                logEvent(item);
                continue;
            }
            // Accepting loggers are collected first and then called, and an event no logger
            // accepts is dropped without error. With loggers [Firebase, Crashlytics] and a
            // PlainEvent, only Firebase logs it.
            ArrayList accepting = new ArrayList<>();
            for (Logger logger : this.loggers) {
                if (logger.accepts(item)) {
                    accepting.add(logger);
                }
            }
            for (Logger logger : (ArrayList<Logger>) accepting) {
                logger.logEvent(item);
            }
        }
    }

    @Override
    public final boolean accepts(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Accepts every event, so a composite can itself sit inside another composite's array.
        return true;
    }

    @Override
    public final void setUserProperty(Object value, String key) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Loggers that only implement Logger are skipped here and in incrementUserProperty.
        ArrayList list = new ArrayList<>();
        for (Logger logger : this.loggers) {
            if (logger instanceof UserPropertyLogger) {
                list.add(logger);
            }
        }
        for (UserPropertyLogger userPropertyLogger : (ArrayList<UserPropertyLogger>) list) {
            userPropertyLogger.setUserProperty(value, key);
        }
    }

    @Override
    public final void incrementUserProperty(float amount, String key) {
        ArrayList list = new ArrayList<>();
        for (Logger logger : this.loggers) {
            if (logger instanceof UserPropertyLogger) {
                list.add(logger);
            }
        }
        for (UserPropertyLogger userPropertyLogger : (ArrayList<UserPropertyLogger>) list) {
            userPropertyLogger.incrementUserProperty(amount, key);
        }
    }
}
