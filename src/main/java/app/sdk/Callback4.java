/*
 * Callback with three outcomes: an error carrying a Disposable, a failure carrying a Throwable, or
 * a success carrying the typed value.
 */
package app.sdk;

public interface Callback4<T> {
    void onError(Disposable disposable);

    void onFailure(Throwable throwable);

    void onSuccess(T value);
}
