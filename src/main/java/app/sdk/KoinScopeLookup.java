package app.sdk;

public final class KoinScopeLookup extends Lambda implements Function0 {
    public final Scope2 scope;

    public KoinScopeLookup(Scope2 scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Each call resolves SessionManager from scope, then InstrumentRepository from the scope
        // derived from it. Nothing is cached.
        ReflectionFactory factory = Reflection.factory;
        KClassRef sessionManagerClass = factory.getOrCreateKotlinClass(SessionManager.class);
        SessionManager sessionManager = (SessionManager) scope.get(null, sessionManagerClass, null);
        return SdkUtils.getScopeFromState(sessionManager).get(null, factory.getOrCreateKotlinClass(InstrumentRepository.class), null);
    }
}
