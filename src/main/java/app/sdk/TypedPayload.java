/*
 * Typed value getter that adds no members of its own.
 */
package app.sdk;

public interface TypedPayload<T> extends ValueGetter<T> {}
