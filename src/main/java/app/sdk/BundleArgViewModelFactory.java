package app.sdk;

import android.app.Application;

public final class BundleArgViewModelFactory extends Lambda implements Function2 {
    public static final BundleArgViewModelFactory INSTANCE = new BundleArgViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Args is the only call-site value and is read before any scope lookup. A value of another
        // type fails at this cast.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) parametersHolder.a(0, reflectionFactory.b(OnboardingViewModel2.Args.class));
        // Clock2 and FeatureFlagManager come from the session scope. args sits third, matching the
        // KycSpotOnViewModel constructor order.
        return new KycSpotOnViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (Clock2) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(Clock2.class), null), args, (FeatureFlagManager) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(FeatureFlagManager.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public BundleArgViewModelFactory(int arity) {
        super(arity);
    }
}
