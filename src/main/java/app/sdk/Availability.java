/*
 * Declares a single yes-or-no check that implementers answer through isAvailable.
 */
package app.sdk;

public interface Availability {
    boolean isAvailable();
}
