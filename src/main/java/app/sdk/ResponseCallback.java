/*
 * Callback pair: onStart signals the beginning, onResult receives the outcome.
 */
package app.sdk;

public interface ResponseCallback {
    void onStart();

    void onResult(CallbackResult result);
}
