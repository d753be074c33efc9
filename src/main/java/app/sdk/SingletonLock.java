/*
 * Holds one shared instance that pairs a lock object with an initialized flag.
 */
package app.sdk;

public final class SingletonLock {
    public static final SingletonLock INSTANCE = new SingletonLock();
    public final Object lock = new Object();
    public boolean initialized;
}
