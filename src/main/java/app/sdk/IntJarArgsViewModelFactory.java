package app.sdk;

import android.app.Application;

public final class IntJarArgsViewModelFactory extends Lambda implements Function2 {
    public static final IntJarArgsViewModelFactory INSTANCE = new IntJarArgsViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Four call-site values sit at indices 0 to 3. The int and the boolean are unboxed, so a
        // null in either place throws NullPointerException.
        int index = ((Number) parametersHolder.a(0, reflectionFactory.b(Integer.class))).intValue();
        CreateJarType createJarType = (CreateJarType) parametersHolder.a(1, reflectionFactory.b(CreateJarType.class));
        EditingJarId editingJarId = (EditingJarId) parametersHolder.a(2, reflectionFactory.b(EditingJarId.class));
        boolean flag = ((Boolean) parametersHolder.a(3, reflectionFactory.b(Boolean.class))).booleanValue();
        Application application = (Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(JarsRepository.class), null);
        Logger2 logger = (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null);
        // jarsRepository goes before flag, unlike the read order, to match the NameViewModel
        // constructor.
        return new NameViewModel(application, index, createJarType, editingJarId, jarsRepository, flag, logger);
    }

    public IntJarArgsViewModelFactory(int arity) {
        super(arity);
    }
}
