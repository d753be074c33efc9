/*
 * Chains futures: applyFunction casts the stored function to AsyncTransform, applies it to the
 * input value, which may be null, and rejects a null returned future; setResult then adopts the
 * returned PendingFuture through setFuture.
 */
package app.sdk;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class AsyncFunctionFuture<I, O> extends TransformFuture {
    @Override
    public final void setResult(Object obj) {
        setFuture((PendingFuture) obj);
    }

    @Override
    public final Object applyFunction(Object obj, @NullableDecl Object obj2) throws Exception {
        AsyncTransform function = (AsyncTransform) obj;
        PendingFuture future = function.apply(obj2);
        // A null future throws here with the message, so setResult never sees null.
        Checks.checkNotNull(future, function, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s");
        return future;
    }

    public AsyncFunctionFuture(PendingFuture future, Object obj) {
        super(future, obj);
    }
}
