/*
 * Callbacks for byte progress, status codes, errors, warnings, completion and size changes.
 */
package app.sdk;

public interface ProgressListener {
    void onBytes(long byteCount, boolean done);

    void onCode(int statusCode);

    void onError(Exception e);

    void onFinished();

    void onSizeChanged(int width, int height);

    void onWarning(String message, Exception warning);
}
