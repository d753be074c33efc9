/*
 * Coroutine continuation that receives a status and gaid pair, stores both on the owning client,
 * and then signals the completion callback.
 */
package app.sdk;

public final class ResultContinuation implements Continuation<Pair<? extends Integer, ? extends String>> {
    public final GaidClient owner;
    public final GaidClient.Callback state;

    public ResultContinuation(GaidProvider.Client client, GaidCompletionCallback callback) {
        this.owner = client;
        this.state = callback;
    }

    @Override
    public final CoroutineContext getContext() {
        // With an empty context there is no dispatcher, so resumed code runs on the thread that
        // resumes it.
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        GaidClient gaidClient = this.owner;
        GaidClient.Callback callback = this.state;
        // The callback is notified once, whatever the outcome
        try {
            try {
                // A null result leaves the client's status and gaid as they were, and the callback
                // still completes.
                if (obj != null) {
                    Pair pair = (Pair) obj;
                    Object second = pair.second;
                    Object first = pair.first;
                    // The pair's first element is the status and its second is the gaid; a failure
                    // result or wrong element types raise ClassCastException, which the catch
                    // logs.
                    gaidClient.status = (Integer) first;
                    if (((Integer) first).intValue() == 0) {
                        gaidClient.gaid = (String) second;
                    } else {
                        gaidClient.gaid = (String) second;
                    }
                }
            } catch (Exception e) {
                SdkLog.log("Error in continuation: " + e);
            }
        } finally {
            if (callback != null) {
                ((GaidCompletionCallback) callback).complete();
            }
        }
    }
}
