/*
 * Single-method callback that takes a value and may throw a checked exception.
 */
package app.sdk;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
