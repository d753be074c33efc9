/*
 * Suspend lambda that combines an agreement state and an activation step into a UserInfo. Each
 * invoke creates a fresh instance holding the two inputs and runs it at once. invokeSuspend has no
 * suspension points, so it returns the result directly.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.minolia.douughapp.user.repository.UserRepositoryImpl$getUserInfo$1$1", f = "UserRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class UserInfoSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AgreementState firstInput;
    public ActivationStep secondInput;

    public UserInfoSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AgreementState agreementState = (AgreementState) obj;
        ActivationStep activationStep = (ActivationStep) obj2;
        Continuation continuation = (Continuation) obj3;
        // A new instance per call keeps concurrent invocations from sharing the input fields;
        // arity 3 matches the two inputs plus the continuation.
        UserInfoSuspendLambda copy = new UserInfoSuspendLambda(3, continuation);
        copy.firstInput = agreementState;
        copy.secondInput = activationStep;
        return copy.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        AgreementState agreementState = this.firstInput;
        ActivationStep activationStep = this.secondInput;
        return new UserInfo(agreementState, activationStep);
    }
}
