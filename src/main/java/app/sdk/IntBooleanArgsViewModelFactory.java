package app.sdk;

import android.app.Application;

import j$.time.Clock;

public final class IntBooleanArgsViewModelFactory extends Lambda implements Function2 {
    public static final IntBooleanArgsViewModelFactory INSTANCE = new IntBooleanArgsViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Five call-site values sit at indices 0 to 4, and their order and types must match what
        // the caller passes. The int here and the boolean at index 4 are unboxed, so a null there
        // throws NullPointerException.
        int index = ((Number) parametersHolder.a(0, reflectionFactory.b(Integer.class))).intValue();
        CreateJarType createJarType = (CreateJarType) parametersHolder.a(1, reflectionFactory.b(CreateJarType.class));
        EditingJarId editingJarId = (EditingJarId) parametersHolder.a(2, reflectionFactory.b(EditingJarId.class));
        JarSummary jarSummary = (JarSummary) parametersHolder.a(3, reflectionFactory.b(JarSummary.class));
        boolean flag = ((Boolean) parametersHolder.a(4, reflectionFactory.b(Boolean.class))).booleanValue();
        Application application = (Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(JarsRepository.class), null);
        // Clock is resolved from the outer scope. Only JarsRepository comes from the session
        // scope.
        Clock clock = (Clock) dependencyScope.get(null, reflectionFactory.b(Clock.class), null);
        Logger2 logger = (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null);
        // flag is passed before jarSummary even though it is read after it, to follow the
        // constructor order.
        return new CreateJarGoalDateViewModel(application, index, createJarType, editingJarId, flag, jarSummary, jarsRepository, clock, logger);
    }

    public IntBooleanArgsViewModelFactory(int arity) {
        super(arity);
    }
}
