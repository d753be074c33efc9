package app.sdk;

import android.app.Application;

public final class AccountCacheViewModelFactory extends Lambda implements Function2 {
    public static final AccountCacheViewModelFactory INSTANCE = new AccountCacheViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // SessionManager is resolved twice. One copy goes to ViewModel2 and the other reaches the
        // session scope holding AccountCache. The parameters holder is unused.
        return new ViewModel2((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null), (AccountCache) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(AccountCache.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public AccountCacheViewModelFactory(int arity) {
        super(arity);
    }
}
