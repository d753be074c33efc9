/*
 * Maps an instance of T to a V, with a KeyContext passed to each call.
 */
package app.sdk;

public interface ValueMapper<T, V> {
   V map(T instance, KeyContext context);
}
