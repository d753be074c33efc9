/*
 * Coroutine body that empties the user-institutions, rewards and transactions caches held by a
 * UserRepositoryImpl. invoke builds a fresh instance around the same repository for each call and
 * runs it at once. It has no suspension points, so it finishes in one step and returns Unit.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.minolia.douughapp.user.repository.UserRepositoryImpl$acceptTermsAndConditions$4",
        f = "UserRepositoryImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AcceptTermsAndConditionsContinuation2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserRepositoryImpl repository;

    public AcceptTermsAndConditionsContinuation2(UserRepositoryImpl repository, Continuation<? super AcceptTermsAndConditionsContinuation2> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run gets its own instance; the incoming value is not kept.
        return (Continuation<Unit>) (Continuation) new AcceptTermsAndConditionsContinuation2(this.repository, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to AgreementState, so a value of another type throws ClassCastException.
        return ((AcceptTermsAndConditionsContinuation2) (Object) this.create((AgreementState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any cache is touched.
        FlowFieldUtils.throwOnFailure(result);
        UserRepositoryImpl repository = this.repository;
        repository.userInstitutionsCache.clear();
        repository.rewardsCache.clear();
        repository.transactionsCache.clear();
        return Unit.INSTANCE;
    }
}
