package app.sdk;

import android.app.Application;

public final class DepositSweeperArgViewModelFactory extends Lambda implements Function2 {
    public static final DepositSweeperArgViewModelFactory INSTANCE = new DepositSweeperArgViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // The request is the single call-site value.
        DepositSweeperPrefRequest request = (DepositSweeperPrefRequest) parametersHolder.a(0, reflectionFactory.b(DepositSweeperPrefRequest.class));
        // SessionManager is passed directly, and no session-scoped dependency is looked up here.
        return new DepositSweeperCreateSuccessViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null), request, (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public DepositSweeperArgViewModelFactory(int arity) {
        super(arity);
    }
}
