/*
 * Combines StateSource and ScopeOwner into one type without adding members.
 */
package app.sdk;

public interface ResultStream<T> extends StateSource<T>, ScopeOwner {
}
