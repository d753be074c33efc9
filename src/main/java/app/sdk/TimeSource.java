/*
 * Single-method interface that reports an elapsed time in milliseconds.
 */
package app.sdk;

public interface TimeSource {
    long elapsedMillis();
}
