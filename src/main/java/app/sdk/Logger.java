package app.sdk;

import com.minolia.douughapp.logging.Event;

/** An event logger (analytics, crash reporting, debug log): each takes the events it accepts. */
public interface Logger {
    void logEvent(Event event);

    boolean accepts(Event event);

    void setUserPropertyValue(Object value, String key);

    default void log(Event event) {
        if (accepts(event)) {
            logEvent(event);
        }
    }
}
