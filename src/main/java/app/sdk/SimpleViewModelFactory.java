package app.sdk;

import android.app.Application;

public final class SimpleViewModelFactory extends Lambda implements Function2 {
    public static final SimpleViewModelFactory INSTANCE = new SimpleViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Only ImageLoader comes from the session scope. Application and Logger2 are resolved from
        // the outer scope, and the parameters holder is not used.
        return new SimpleViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(ImageLoader.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public SimpleViewModelFactory(int arity) {
        super(arity);
    }
}
