package com.minolia.douughapp.logging;

import java.util.Arrays;

import app.sdk.BranchEvent;
import app.sdk.ErrorEvent;
import app.sdk.LogEvent;
import app.sdk.MessageEvent;
import app.sdk.NonFatalEvent;
import app.sdk.PlainEvent;
import app.sdk.PropertiesEvent;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * This is the base of every loggable event. The name is fixed at construction.
 */
public abstract class Event {
    public final String name;

    public static final class EventFactory {
        public static LogEvent ofEvents(Event... eventArr) {
            // The array is copied, so later changes to the caller's array do not affect the
            // LogEvent.
            return new LogEvent(Arrays.copyOf(eventArr, eventArr.length));
        }

        public static LogEvent eventWithProperties(String str, Pair<String, Object>... properties) {
            Intrinsics.checkNotNullParameter(str, "message");
            Intrinsics.checkNotNullParameter(properties, "properties");
            // One name produces two events, a PropertiesEvent and an AnalyticsEvent, which carry
            // the same properties.
            return ofEvents(new PropertiesEvent(str, ArraysKt.toList(properties)), new AnalyticsEvent(str, ArraysKt.asList(Arrays.copyOf(properties, properties.length))));
        }

        public static PlainEvent plainEvent(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
            return new PlainEvent(str);
        }

        public static LogEvent clickEvent(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
            // "save" yields three events all named "click_save": a PlainEvent, a NonFatalEvent and
            // an ErrorEvent.
            return ofEvents(plainEvent("click_" + str), new NonFatalEvent("click_" + str, null), new ErrorEvent("click_" + str, null));
        }

        public static LogEvent navigationEvent(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
            // The BranchEvent keeps the raw name while the others are prefixed, so "home" gives
            // "home" and three "nav_home" events.
            return ofEvents(new BranchEvent(str), plainEvent("nav_" + str), new NonFatalEvent("nav_" + str, null), new ErrorEvent("nav_" + str, null));
        }

        public static LogEvent errorEvent(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
            return ofEvents(new MessageEvent(str), new NonFatalEvent(str, null), new ErrorEvent(str, null));
        }

        public static LogEvent eventWithoutProperties(String str) {
            // Passes an empty properties array.
            return eventWithProperties(str);
        }
    }

    public Event(String str) {
        this.name = str;
    }

    /** An event with only its name (a tutorial page seen...). */
    public static LogEvent named(String name) {
        return EventFactory.eventWithoutProperties(name);
    }

    public static abstract class AppEvent extends Event {

        public static final class CustomEvent extends AppEvent {
            public static final CustomEvent INSTANCE = new CustomEvent();
        }

        public static final class Login extends AppEvent {
            public static final Login INSTANCE = new Login();
        }

        public static final class SignUp extends AppEvent {
            public static final SignUp INSTANCE = new SignUp();
        }

        public AppEvent() {
            // Every AppEvent has an empty name, so they are told apart by their singleton
            // INSTANCE.
            super("");
        }
    }
}
