/*
 * Merges the latest errors of two flows into one value for a flow combine: the first error wins
 * when both are set, and the result is null only when both are null.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class ErrorMerger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Exception first;
    public Exception second;

    public ErrorMerger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue, Object continuationValue) {
        Exception firstError = (Exception) firstValue;
        Exception secondError = (Exception) secondValue;
        Continuation continuation = (Continuation) continuationValue;
        // Each call gets its own instance holding that pair, and the body completes without
        // suspending.
        ErrorMerger errorMerger = new ErrorMerger(3, continuation);
        errorMerger.first = firstError;
        errorMerger.second = secondError;
        return errorMerger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        Exception firstError = this.first;
        Exception secondError = this.second;
        return firstError != null ? firstError : secondError;
    }
}
