package app.sdk;

/**
 * Interface definition for a callback to be invoked with a value.
 *
 * @param <T> callback value type
 */
public interface ValueCallback<T> {

    /**
     * Invoked with the given {@code value}.
     */
    void accept(T value);
}
