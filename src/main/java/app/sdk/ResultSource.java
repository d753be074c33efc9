/*
 * Combines tr8 and aia under one generic type without adding members.
 */
package app.sdk;

public interface ResultSource<T> extends tr8<T>, aia {
}
