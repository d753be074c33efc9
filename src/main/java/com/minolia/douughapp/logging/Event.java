/*
 * Defines the base event type, which holds only a name, and a factory that builds the LogEvent
 * bundles the app sends through the composite logger. Each factory method packs several typed
 * events into one bundle so that each destination logger picks out the one it accepts; for
 * example, clickEvent("buy") yields a PlainEvent, a NonFatalEvent and an ErrorEvent, all named
 * "click_buy". AppEvent subclasses are singletons with an empty name.
 */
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

public abstract class Event {
    public final String name;

    public static final class EventFactory {
        public static LogEvent ofEvents(Event... events) {
            // Copies the varargs array, so later changes to the caller's array do not reach the
            // LogEvent.
            return new LogEvent(Arrays.copyOf(events, events.length));
        }

        public static LogEvent eventWithProperties(String message, Pair<String, Object>... properties) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(properties, "properties");
            // Bundles a PropertiesEvent and an AnalyticsEvent of the same name; the first gets the
            // pairs as a copied list, the second as a list view of a copied array.
            return ofEvents(new PropertiesEvent(message, ArraysKt.toList(properties)), new AnalyticsEvent(message, ArraysKt.asList(Arrays.copyOf(properties, properties.length))));
        }

        public static PlainEvent plainEvent(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new PlainEvent(message);
        }

        public static LogEvent clickEvent(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return ofEvents(plainEvent("click_" + message), new NonFatalEvent("click_" + message, null), new ErrorEvent("click_" + message, null));
        }

        public static LogEvent navigationEvent(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            // Only navigation adds a BranchEvent, and it keeps the bare message while the other
            // three carry the "nav_" prefix.
            return ofEvents(new BranchEvent(message), plainEvent("nav_" + message), new NonFatalEvent("nav_" + message, null), new ErrorEvent("nav_" + message, null));
        }

        public static LogEvent errorEvent(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            // Unlike click and navigation events, no prefix is added, and a MessageEvent takes the
            // place of the PlainEvent.
            return ofEvents(new MessageEvent(message), new NonFatalEvent(message, null), new ErrorEvent(message, null));
        }

        public static LogEvent eventWithoutProperties(String message) {
            // Passes no pairs, so the bundle still holds a PropertiesEvent and an AnalyticsEvent,
            // both with empty property lists; the null check on message happens in
            // eventWithProperties.
            return eventWithProperties(message);
        }
    }

    public Event(String name) {
        this.name = name;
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
            // Every AppEvent has the empty name, so the subclass instance, not the name, tells
            // them apart.
            super("");
        }
    }
}
