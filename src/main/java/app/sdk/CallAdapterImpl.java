/*
 * Turns a ServiceCall into the reactive shape chosen by the boolean flags. adapt builds the stream
 * in three steps: it picks a call source, optionally maps what that source emits, and then
 * optionally wraps the result in one of the single-value types. The stream is subscribed on
 * callbackExecutor when one is supplied. Every setting is fixed in the constructor, so one
 * instance always produces the same shape.
 */
package app.sdk;

import java.lang.reflect.Type;

import javax.annotation.Nullable;

public final class CallAdapterImpl<R> implements CallResponseAdapter<R, Object> {
    @Nullable
    public final TaskScheduler callbackExecutor;
    public final boolean isAsync;
    public final boolean isCollector;
    public final boolean isCompletable;
    public final boolean isElement;
    public final boolean isFlowable;
    public final boolean isSingle;
    public final boolean isStateHolder;
    public final Type responseType;

    public CallAdapterImpl(Type responseType, @Nullable TaskScheduler callbackExecutor, boolean isAsync, boolean isFlowable, boolean isSingle, boolean isCompletable, boolean isElement, boolean isStateHolder, boolean isCollector) {
        this.responseType = responseType;
        this.callbackExecutor = callbackExecutor;
        this.isAsync = isAsync;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isCompletable = isCompletable;
        this.isElement = isElement;
        this.isStateHolder = isStateHolder;
        this.isCollector = isCollector;
    }

    @Override
    public final Object adapt(ServiceCall<R> call) {
        ObservableStream observable;
        // isAsync picks between CallObservable and BlockingCallObservable as the source for the
        // call.
        if (this.isAsync) {
            observable = new CallObservable(call);
        } else {
            observable = new BlockingCallObservable(call);
        }
        // isFlowable is checked before isSingle. When both are true, only ResultObservable is
        // applied.
        if (this.isFlowable) {
            observable = new ResultObservable(observable);
        } else if (this.isSingle) {
            observable = new BodyObservable(observable);
        }
        TaskScheduler scheduler = this.callbackExecutor;
        // A null scheduler leaves the stream on whatever thread subscribes to it.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }
        // The first true flag wins, in this order: isCompletable, isElement, isStateHolder,
        // isCollector. If none is set, the stream is returned as it is.
        if (this.isCompletable) {
            return observable.toFlowable();
        }
        if (this.isElement) {
            return new SingleElement(observable);
        }
        if (this.isStateHolder) {
            return new MaybeElement(observable);
        }
        if (this.isCollector) {
            return new CompletableElement(observable);
        }
        return observable;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }
}
