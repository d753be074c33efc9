package app.sdk;

import android.app.Application;

/**
 * Stateless factory for OnboardingMembershipFeeViewModel. The shared INSTANCE is built with arity
 * 2 to match the two arguments invoke takes.
 */
public final class MultiDependencyViewModelFactory extends Lambda implements Function2 {
    public static final MultiDependencyViewModelFactory INSTANCE = new MultiDependencyViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // SessionManager is passed on directly and also used to reach the session scope that
        // supplies Network2, SettingsStore and Storage. Application and Logger2 come from the
        // outer scope.
        return new OnboardingMembershipFeeViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null), (Network2) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(Network2.class), null), (SettingsStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(SettingsStore.class), null), (Storage) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(Storage.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public MultiDependencyViewModelFactory(int arity) {
        super(arity);
    }
}
