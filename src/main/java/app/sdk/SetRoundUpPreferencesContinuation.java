/*
 * Kotlin suspend lambda of three arguments that pairs a JarListState with an AccountItem. invoke()
 * builds a fresh instance bound to the given continuation, stores the first two arguments in it
 * and runs invokeSuspend at once, which returns them as a Pair without suspending.
 */
package app.sdk;
import kotlin.Pair;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(
        c = "com.example.walletapp.autopilot.repository.RoundUpRepositoryImpl$setRoundUpPreferences$1",
        f = "RoundUpRepositoryImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetRoundUpPreferencesContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public JarListState preferences;

    public AccountItem settings;

    // arity is the number of lambda parameters; invoke() always passes 3.
    public SetRoundUpPreferencesContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        JarListState state = (JarListState) first;
        AccountItem result = (AccountItem) second;
        Continuation continuation = (Continuation) third;
        // A new instance per call keeps the stored arguments separate between concurrent
        // invocations.
        SetRoundUpPreferencesContinuation result2 = new SetRoundUpPreferencesContinuation(3, continuation);
        result2.preferences = state;
        result2.settings = result;
        return result2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj holds a failed Kotlin Result; invoke() passes Unit, so that path only
        // arises on resumption with a failure.
        ResultKt.throwOnFailure(obj);
        JarListState jarListState = this.preferences;
        // Returns Pair(first argument, second argument) in the order given to invoke().
        return new Pair<>(jarListState, this.settings);
    }
}
