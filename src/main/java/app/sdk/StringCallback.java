/*
 * Callback that receives a single String result through onResult.
 */
package app.sdk;

public interface StringCallback {
    void onResult(String str);
}
