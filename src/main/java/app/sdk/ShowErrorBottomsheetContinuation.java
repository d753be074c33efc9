/*
 * Coroutine lambda that merges two optional exceptions into one. invoke captures both in a fresh
 * instance and runs it at once, returning the first when non-null, else the second, or null when
 * both are null. It has no suspension points.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.minolia.douughapp.connectedaccounts.onboarding.ConnectedAccountOnboardingLandingViewModel$showErrorBottomsheet$1",
        f = "ConnectedAccountOnboardingLandingViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ShowErrorBottomsheetContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Exception firstError;
    public Exception secondError;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Exception first = (Exception) p1;
        Exception second = (Exception) p2;
        Continuation continuation = (Continuation) p3;
        // A new instance per call keeps the captured errors apart between calls.
        ShowErrorBottomsheetContinuation lambda = new ShowErrorBottomsheetContinuation(3, continuation);
        lambda.firstError = first;
        lambda.secondError = second;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the choice is made.
        ResultKt.throwOnFailure(result);
        return this.firstError != null ? this.firstError : this.secondError;
    }

    public ShowErrorBottomsheetContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
