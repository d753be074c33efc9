package app.sdk;

/**
 * Receives the outcome of an operation.
 */
public interface ResultCallback4 {

    /**
     * Called if the operation was successful.
     *
     * @param result the operation result.
     */
    void onResult(CallbackResult result);

    /**
     * Called if the operation was not successful.
     *
     * @param error the error that caused the operation to fail.
     */
    void onError(CallbackError error);
}
