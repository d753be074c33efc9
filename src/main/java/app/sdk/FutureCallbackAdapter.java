/*
 * Records a future's outcome as a status code on the shared state: 1 on success and -1 on failure,
 * ignoring the result and the error.
 */
package app.sdk;

public final class FutureCallbackAdapter implements ResultCallback {
    public final FutureState state;

    public FutureCallbackAdapter(FutureState state) {
        this.state = state;
    }

    @Override
    public void onFailure(Throwable thrown) {
        this.state.status.set(-1);
    }

    @Override
    public void onSuccess(Object result) {
        this.state.status.set(1);
    }
}
