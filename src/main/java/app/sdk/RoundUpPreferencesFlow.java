/*
 * Pairs a JarListState with an AccountItem as a coroutine Function3. invoke copies its two
 * arguments into a fresh lambda instance and runs invokeSuspend directly, which returns the Pair
 * without suspending.
 */
package app.sdk;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.autopilot.repository.RoundUpRepositoryImpl$getRoundUpPreferences$1", f = "RoundUpRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class RoundUpPreferencesFlow extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public JarListState jarListState;
    public AccountItem accountItem;

    public RoundUpPreferencesFlow(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object state, Object account, Object continuation) {
        // A new instance for each call keeps the captured fields of repeated or concurrent calls
        // apart; 3 is the lambda's arity.
        RoundUpPreferencesFlow roundUpPreferencesFlow = new RoundUpPreferencesFlow(3, (Continuation) continuation);
        roundUpPreferencesFlow.jarListState = (JarListState) state;
        roundUpPreferencesFlow.accountItem = (AccountItem) account;
        return roundUpPreferencesFlow.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure, before the pair is built.
        ResultKt.throwOnFailure(obj);
        return new Pair<>(this.jarListState, this.accountItem);
    }
}
