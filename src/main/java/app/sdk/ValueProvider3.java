/*
 * Declares a single no-argument get that returns an untyped value.
 */
package app.sdk;

public interface ValueProvider3 {
    Object get();
}
