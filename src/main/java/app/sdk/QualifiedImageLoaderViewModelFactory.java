package app.sdk;

import android.app.Application;

public final class QualifiedImageLoaderViewModelFactory extends Lambda implements Function2 {
    public static final QualifiedImageLoaderViewModelFactory INSTANCE = new QualifiedImageLoaderViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "it");
        ReflectionFactory reflectionFactory = Reflection.a;
        // ImageLoader is taken from the outer scope under Qualifiers.imageLoaderKey, not from the
        // session scope. Only DepositGroupRepository is session-scoped, and no call-site values
        // are used.
        return new DepositSourceViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (ImageLoader) dependencyScope.get(null, reflectionFactory.b(ImageLoader.class), Qualifiers.imageLoaderKey), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(DepositGroupRepository.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public QualifiedImageLoaderViewModelFactory(int arity) {
        super(arity);
    }
}
