/*
 * Turns a Call into an observable that emits one ApiResponse per subscription and then completes,
 * or reports the call's failure as an error. Each subscriber gets its own clone of the call. The
 * clone is wrapped in a CallCallback, which serves both as the Disposable handed to the observer
 * and as the callback the call reports to.
 */
package app.sdk;

public final class CallObservable<T> extends ObservableBase<ApiResponse<T>> {
    public final Call<T> call;

    public CallObservable(Call<T> call1) {
        call = call1;
    }

    @Override
    public final void subscribeActual(Observer2<? super ApiResponse<T>> observer2) {
        // Cloning lets several subscriptions run without sharing the stored call object.
        Call<T> call1 = call.clone();
        CallCallback<T> callCallback = new CallCallback<>(call1, observer2);
        // onSubscribe runs before enqueue, so an observer that disposes inside onSubscribe keeps
        // the call from ever being queued.
        observer2.onSubscribe(callCallback);
        if (!callCallback.disposed) {
            call1.enqueue(callCallback);
        }
    }

    public static final class CallCallback<T> implements Disposable, Callback<T> {
        public final Call<?> call;
        public final Observer2<? super ApiResponse<T>> observer;
        public boolean executed = false;
        public volatile boolean disposed;

        public CallCallback(Call<?> call, Observer2<? super ApiResponse<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public final void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public final void onFailure(Call<T> call, Throwable throwable) {
            // A failure caused by dispose's cancel is dropped rather than sent to onError.
            if (!call.isCanceled()) {
                try {
                    observer.onError(throwable);
                } catch (Throwable throwable2) {
                    FatalErrors.throwIfFatal(throwable2);
                    ErrorHooks.report(new CompositeError(throwable, throwable2));
                }
            }
        }

        @Override
        public final void onResponse(Call<T> call, ApiResponse<T> response) {
            if (disposed) {
                return;
            }
            try {
                observer.onNext(response);
                if (!disposed) {
                    // executed is set before onComplete, so anything thrown from onComplete goes
                    // to ErrorHooks instead of producing a second terminal onError.
                    executed = true;
                    observer.onComplete();
                }
            } catch (Throwable throwable) {
                FatalErrors.throwIfFatal(throwable);
                if (executed) {
                    ErrorHooks.report(throwable);
                } else if (!disposed) {
                    try {
                        observer.onError(throwable);
                    } catch (Throwable throwable2) {
                        FatalErrors.throwIfFatal(throwable2);
                        ErrorHooks.report(new CompositeError(throwable, throwable2));
                    }
                }
            }
        }
    }
}
