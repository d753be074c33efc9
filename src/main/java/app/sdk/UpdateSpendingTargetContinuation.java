/*
 * Coroutine body that empties the repository's spending-targets and spending-summary caches.
 * create makes a fresh instance bound to the same repository and continuation, and invoke builds
 * one and runs it at once. invokeSuspend does the work without suspending and returns Unit.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.minolia.douughapp.transaction.repository.SpendingTargetRepositoryImpl$updateSpendingTarget$2",
        f = "SpendingTargetRepositoryImpl.kt",
        l = {}, m = "invokeSuspend"
)
public final class UpdateSpendingTargetContinuation extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final SpendingTargetsRepository repository;

    public UpdateSpendingTargetContinuation(SpendingTargetsRepository repository, Continuation continuation) {
        // An arity of 2 matches the two-argument Function2 interface.
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateSpendingTargetContinuation(repository, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The saved list (or a delete's Unit) is ignored; invoking only clears the caches.
        return ((UpdateSpendingTargetContinuation) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the result passed in carries a failure; otherwise both caches are cleared,
        // targets first.
        FlowFieldUtils.throwOnFailure(result);
        this.repository.spendingTargetsCache.clear();
        this.repository.spendingSummaryCache.clear();
        return Unit.INSTANCE;
    }
}
