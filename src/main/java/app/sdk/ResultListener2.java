/*
 * Declares paired notifications for a CallbackHandle being added and being removed.
 */
package app.sdk;

public interface ResultListener2<T> {
    void onAdded(CallbackHandle handle);

    void onRemoved(CallbackHandle handle);
}
