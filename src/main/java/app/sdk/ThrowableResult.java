/*
 * Base for result types that expose a Throwable through getError; each subclass decides what it
 * returns.
 */
package app.sdk;

public abstract class ThrowableResult {
    public abstract Throwable getError();
}
