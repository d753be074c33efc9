package app.sdk;

import android.app.Application;

public final class DatabaseViewModelFactory extends Lambda implements Function2 {
    public static final DatabaseViewModelFactory INSTANCE = new DatabaseViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Database, Clock2 and FeatureFlagManager all come from the session scope, each lookup
        // fetching SessionManager again. Only Application and Logger2 come from the outer scope,
        // and no call-site values are used.
        return new FundAccountOptionsViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (Database) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(Database.class), null), (Clock2) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(Clock2.class), null), (FeatureFlagManager) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(FeatureFlagManager.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public DatabaseViewModelFactory(int arity) {
        super(arity);
    }
}
