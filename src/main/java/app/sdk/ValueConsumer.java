/*
 * Generic callback that receives one value and returns nothing.
 */
package app.sdk;

public interface ValueConsumer<T> {
    void accept(T t);
}
