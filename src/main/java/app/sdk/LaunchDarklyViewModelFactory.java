package app.sdk;

import android.app.Application;

import com.launchdarkly.sdk.android.LDClient;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LaunchDarklyViewModelFactory extends Lambda implements Function2 {
    public static final LaunchDarklyViewModelFactory INSTANCE = new LaunchDarklyViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Instead of a resolved region String, this passes a ScopedProvider built from the outer
        // scope and Qualifiers.dynamicRegionKey. RequestFactory, FeatureFlagManager and g come
        // from the session scope, and SessionManager is also passed directly.
        return new LoginDetailsViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (RequestFactory) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RequestFactory.class), null, null), new ScopedProvider(dependencyScope, Qualifiers.dynamicRegionKey), (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (LDClient) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(LDClient.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public LaunchDarklyViewModelFactory(int arity) {
        super(arity);
    }
}
