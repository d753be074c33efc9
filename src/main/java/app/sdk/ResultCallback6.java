/*
 * Callback interface with a single method receiving a ResponseResult.
 */
package app.sdk;

public interface ResultCallback6 {
    void onResult(ResponseResult responseResult);
}
