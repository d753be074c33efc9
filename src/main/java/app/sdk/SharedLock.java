/*
 * Holds one static object that code can synchronize on as a shared monitor.
 */
package app.sdk;

public final class SharedLock {
    public static final Object lock = new Object();
}
