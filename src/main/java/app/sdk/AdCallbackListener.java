/*
 * Callback contract that adds a single no-argument onEvent notification to BaseAdCallback.
 */
package app.sdk;

public interface AdCallbackListener extends BaseAdCallback {
    void onEvent();
}
