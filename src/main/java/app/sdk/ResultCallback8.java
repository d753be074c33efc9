/*
 * Callback with separate no-argument notifications for success and for failure.
 */
package app.sdk;

public interface ResultCallback8 {
    void onSuccess();

    void onFailure();
}
