package app.sdk;

@DebugMetadata(
        c = "com.example.walletapp.autopilot.repository.RoundUpRepositoryImpl$setRoundUpPreferences$1",
        f = "RoundUpRepositoryImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetRoundUpPreferencesContinuation extends ContinuationLambda implements Function3 {
    public JarListState preferences;

    public AccountItem settings;

    public SetRoundUpPreferencesContinuation(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        JarListState state = (JarListState) first;
        AccountItem result = (AccountItem) second;
        Continuation2 continuation = (Continuation2) third;
        // Each call works on a fresh instance, so concurrent calls share no fields.
        SetRoundUpPreferencesContinuation result2 = new SetRoundUpPreferencesContinuation(3, continuation);
        result2.preferences = state;
        result2.settings = result;
        return result2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj is a failure result; Unit.INSTANCE passes.
        FlowFieldUtils.throwOnFailure(obj);
        JarListState jarListState = this.preferences;
        // Completes without suspending.
        return new Pair<>(jarListState, this.settings);
    }
}
