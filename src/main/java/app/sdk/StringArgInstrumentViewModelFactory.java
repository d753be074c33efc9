package app.sdk;

import android.app.Application;

public final class StringArgInstrumentViewModelFactory extends Lambda implements Function2 {
    public static final StringArgInstrumentViewModelFactory INSTANCE = new StringArgInstrumentViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // The single call-site value is a String at index 0.
        String text = (String) parametersHolder.a(0, reflectionFactory.b(String.class));
        // InstrumentRepository comes from the session scope, and text follows it in the
        // constructor.
        return new OrderTypeInfoViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(InstrumentRepository.class), null), text, (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public StringArgInstrumentViewModelFactory(int arity) {
        super(arity);
    }
}
