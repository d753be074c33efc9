/*
 * Holds one static SharedFactory and SharedRegistry, created at class initialization.
 */
package app.sdk;

public final class SharedInstances {
    public static final SharedFactory factory = new SharedFactory();
    public static final SharedRegistry registry = new SharedRegistry();
}
