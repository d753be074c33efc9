package app.sdk;

/**
 * Builds a new ReferralCodePrefetcher from the dependency scope each time it is invoked.
 */
public final class ServiceFactory extends Lambda implements Function2 {
    public static final ServiceFactory INSTANCE = new ServiceFactory(2);

    public ServiceFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        DependencyScope dependencyScope = (DependencyScope) scope;
        ParamHolder paramHolder = (ParamHolder) params;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$single");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // SessionManager and Logger4 are resolved now, without a qualifier. The two providers get
        // the scope itself and resolve from it later.
        return new ReferralCodePrefetcher((SessionManager) dependencyScope.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null), (Logger4) dependencyScope.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null), new ReferralCodeProvider(dependencyScope), new UserProvider(dependencyScope));
    }
}
