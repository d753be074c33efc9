/*
 * Abstracts a time source that reads the current time, converts a time value and reports whether
 * it is supported.
 */
package app.sdk;

public interface ClockSource {

    long getCurrentTime();

    long convertTime(long time);

    boolean isSupported();
}
