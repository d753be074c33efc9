/*
 * Suspend lambda that combines an agreement state and a boolean into a KycNameInputResult. invoke
 * copies both arguments into a fresh instance bound to the given continuation and runs its body at
 * once, returning the result without suspending.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.kyc.KycNameViewModel$continueKycFlowWithResult$1", f = "KycNameViewModel.kt", l = {}, m = "invokeSuspend")
public final class KycFlowContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AgreementState agreementState;
    public boolean result;

    public KycFlowContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        AgreementState agreementState = (AgreementState) o;
        // Unboxing throws a NullPointerException if the second argument is null.
        boolean z = (Boolean) o1;
        Continuation bo = (Continuation) o2;
        KycFlowContinuation kycFlowContinuation = new KycFlowContinuation(3, bo);
        kycFlowContinuation.agreementState = agreementState;
        kycFlowContinuation.result = z;
        return kycFlowContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before the result is built.
        ResultKt.throwOnFailure(obj);
        return new KycNameInputResult(this.agreementState, this.result);
    }
}
