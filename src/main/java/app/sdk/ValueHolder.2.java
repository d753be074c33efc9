/*
 * State source that also exposes its current value directly through getValue.
 */
package app.sdk;

public interface ValueHolder<T> extends StateSource<T> {
    T getValue();
}
