/*
 * Declares an empty interface; implementing it adds no methods.
 */
package app.sdk;

public interface EmptyMarker8 {
}
