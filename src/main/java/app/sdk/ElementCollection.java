/*
 * Interface combining ScopeOwner and ElementSink for element type E, adding no members of its own.
 */
package app.sdk;

public interface ElementCollection<E> extends ScopeOwner, ElementSink<E> {
}
