package app.sdk;

@DebugMetadataInfo(c = "com.minolia.douughapp.connectedaccounts.onboarding.ConnectedAccountOnboardingSuccessViewModel$showErrorBottomsheet$1", f = "ConnectedAccountOnboardingSuccessViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingErrorSuspend extends SuspendLambdaBase implements TernaryFunction {
    public Exception L$0;
    public Exception L$1;

    public OnboardingErrorSuspend(int arity, SuspendContinuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Exception exc = (Exception) obj;
        Exception exc2 = (Exception) obj2;
        SuspendContinuation continuation = (SuspendContinuation) obj3;
        // Each call works on a fresh instance, so separate calls never share the captured
        // arguments.
        OnboardingErrorSuspend suspend = new OnboardingErrorSuspend(3, continuation);
        suspend.L$0 = exc;
        suspend.L$1 = exc2;
        return suspend.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        Exception exc = this.L$0;
        Exception exc2 = this.L$1;
        // Returns the first value when set, otherwise the second, and null when both are null.
        return exc == null ? exc2 : exc;
    }
}
