/*
 * Declares a single method that supplies a String value on request.
 */
package app.sdk;

public interface ValueProvider5 {
    String getValue();
}
