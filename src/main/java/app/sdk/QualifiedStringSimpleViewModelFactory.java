package app.sdk;

import android.app.Application;

public final class QualifiedStringSimpleViewModelFactory extends Lambda implements Function2 {
    public static final QualifiedStringSimpleViewModelFactory INSTANCE = new QualifiedStringSimpleViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // The region String, under Qualifiers.regionKey, is the only session-scoped dependency.
        // The parameters holder is unused.
        return new CreateAccountEmailViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(String.class), Qualifiers.regionKey), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public QualifiedStringSimpleViewModelFactory(int arity) {
        super(arity);
    }
}
