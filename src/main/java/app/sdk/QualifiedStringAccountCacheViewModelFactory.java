package app.sdk;

import android.app.Application;

public final class QualifiedStringAccountCacheViewModelFactory extends Lambda implements Function2 {
    public static final QualifiedStringAccountCacheViewModelFactory INSTANCE = new QualifiedStringAccountCacheViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // AccountCache and the region String come from the session scope. The String needs
        // Qualifiers.regionKey to select the region value rather than an unqualified String
        // binding.
        return new ShareReferralCodeViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (AccountCache) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(AccountCache.class), null), (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(String.class), Qualifiers.regionKey), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public QualifiedStringAccountCacheViewModelFactory(int arity) {
        super(arity);
    }
}
