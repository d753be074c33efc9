/*
 * Member-less interface that classes can implement as a type marker.
 */
package app.sdk;

public interface Marker5 {
}
