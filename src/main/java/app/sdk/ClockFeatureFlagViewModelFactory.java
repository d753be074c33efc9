package app.sdk;

import android.app.Application;

public final class ClockFeatureFlagViewModelFactory extends Lambda implements Function2 {
    public static final ClockFeatureFlagViewModelFactory INSTANCE = new ClockFeatureFlagViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Clock2 and FeatureFlagManager come from the session scope, while Application and Logger2
        // come from the outer scope. No call-site values are used.
        return new PnplGetStartedViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (Clock2) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(Clock2.class), null), (FeatureFlagManager) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(FeatureFlagManager.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public ClockFeatureFlagViewModelFactory(int arity) {
        super(arity);
    }
}
