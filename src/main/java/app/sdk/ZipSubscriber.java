/*
 * Observes one source of a zip. A success stores its value at this subscriber's index in the
 * coordinator's shared values array and decrements the coordinator's counter. Errors go to the
 * coordinator, tagged with the same index.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicReference;
import java.util.Objects;

public final class ZipSubscriber<T> extends AtomicReference<SubscriptionHandle> implements ResultObserver<T> {
    public final ZipCoordinator<T, ?> parent;
    public final int index;

    public ZipSubscriber(ZipCoordinator<T, ?> parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSubscribe(SubscriptionHandle handle) {
        // The subscription handle is held in this AtomicReference itself and can be set only once.
        HandleHelpers.setOnce(this, handle);
    }

    @Override
    public void onSuccess(T t) {
        ZipCoordinator<T, ?> coordinator = this.parent;
        ResultObserver downstream = coordinator.downstream;
        int i = this.index;
        Object[] values = coordinator.values;
        values[i] = t;
        // the last source to deliver runs the zipper
        if (coordinator.decrementAndGet() == 0) {
            Object result;
            try {
                result = coordinator.zipper.apply(values);
                Objects.requireNonNull(result, "The zipper returned a null value");
            } catch (Throwable th) {
                // Fatal errors are rethrown; any other failure, a null zipper result included,
                // goes to downstream.onError instead of onSuccess.
                FatalErrors.throwIfFatal(th);
                downstream.onError(th);
                return;
            }
            // Called outside the try, so an exception from downstream is not reported as a zipper
            // failure.
            downstream.onSuccess(result);
        }
    }

    @Override
    public void onError(Throwable th) {
        this.parent.innerError(th, this.index);
    }
}
