/*
 * Declares an empty interface that has no methods.
 */
package app.sdk;

public interface Marker16 {





}
