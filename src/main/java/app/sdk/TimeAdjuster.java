/*
 * Maps one long time value to an adjusted long time value.
 */
package app.sdk;

public interface TimeAdjuster {
    long adjust(long time);
}
