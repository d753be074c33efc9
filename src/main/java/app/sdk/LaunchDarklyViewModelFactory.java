package app.sdk;

import android.app.Application;

import com.launchdarkly.sdk.android.LDClient;

public final class LaunchDarklyViewModelFactory extends Lambda implements Function2 {
    public static final LaunchDarklyViewModelFactory INSTANCE = new LaunchDarklyViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Instead of a resolved region String, this passes a ScopedProvider built from the outer
        // scope and Qualifiers.dynamicRegionKey. RequestFactory, FeatureFlagManager and LDClient come
        // from the session scope, and SessionManager is also passed directly.
        return new LoginDetailsViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (RequestFactory) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(RequestFactory.class), null), new ScopedProvider(dependencyScope, Qualifiers.dynamicRegionKey), (SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null), (FeatureFlagManager) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(FeatureFlagManager.class), null), (LDClient) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(LDClient.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public LaunchDarklyViewModelFactory(int arity) {
        super(arity);
    }
}
