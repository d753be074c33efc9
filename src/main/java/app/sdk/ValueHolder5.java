/*
 * Marker interface that adds no members to PropertyReference.
 */
package app.sdk;

public interface ValueHolder5<V> extends PropertyReference<V> {
}
