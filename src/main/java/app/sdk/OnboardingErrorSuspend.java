/*
 * Coroutine lambda that merges two exceptions into one, returning the first when present and
 * otherwise the second. Each invoke builds a fresh instance holding the pair and runs it at once,
 * with no suspension point.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.minolia.douughapp.connectedaccounts.onboarding.ConnectedAccountOnboardingSuccessViewModel$showErrorBottomsheet$1", f = "ConnectedAccountOnboardingSuccessViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingErrorSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Exception L$0;
    public Exception L$1;

    public OnboardingErrorSuspend(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Exception exc = (Exception) obj;
        Exception exc2 = (Exception) obj2;
        Continuation continuation = (Continuation) obj3;
        OnboardingErrorSuspend suspend = new OnboardingErrorSuspend(3, continuation);
        suspend.L$0 = exc;
        suspend.L$1 = exc2;
        return suspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed on resume is rethrown before any exception is picked.
        FlowFieldUtils.throwOnFailure(obj);
        Exception exc = this.L$0;
        Exception exc2 = this.L$1;
        // Example: (null, e2) gives e2, (e1, e2) gives e1, and two nulls give null.
        return exc == null ? exc2 : exc;
    }
}
