/*
 * Runnable that starts a suspending block as the chosen branch of a select. run proceeds only if
 * trySelect succeeds. It then builds a continuation for the block that completes into the
 * SelectContinuation, passes it through TextSpanUtils.intercepted and resumes it with Unit.
 */
package app.sdk;

public final class CoroutineStarter implements Runnable {
    public final SelectContinuation continuation;
    public final Function1 block;

    public CoroutineStarter(SelectContinuation selectContinuation, DebounceEmitLatest debounceEmitLatest) {
        this.continuation = selectContinuation;
        this.block = debounceEmitLatest;
    }

    @Override
    public final void run() {
        SelectContinuation selectContinuation = this.continuation;
        if (selectContinuation.trySelect()) {
            Function1 block = this.block;
            try {
                Intrinsics.checkNotNullParameter(block, "<this>");
                Continuation2 continuationCreate;
                // Compiled suspend lambdas create their own continuation. Other functions are
                // wrapped, using a context-aware wrapper unless the select delegate's context is
                // EmptyCoroutineContext.
                if (block instanceof BaseContinuationImpl) {
                    continuationCreate = ((BaseContinuationImpl) block).create(selectContinuation);
                } else {
                    CoroutineContext context = selectContinuation.delegate.getContext();
                    continuationCreate = context == EmptyCoroutineContext.INSTANCE
                            ? new SuspendFunctionContinuation(block, selectContinuation)
                            : new ContextSuspendFunctionContinuation(selectContinuation, context, block);
                }
                DispatchedContinuationKt.resumeCancellableWith(TextSpanUtils.intercepted(continuationCreate), Unit.INSTANCE, null);
            } catch (Throwable th) {
                selectContinuation.resumeWith(FlowFieldUtils.failure(th));
                throw th;
            }
        }
    }
}
