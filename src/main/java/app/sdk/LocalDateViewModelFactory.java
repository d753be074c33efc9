package app.sdk;

import android.app.Application;

import j$.time.Clock;
import j$.time.LocalDate;

public final class LocalDateViewModelFactory extends Lambda implements Function2 {
    public static final LocalDateViewModelFactory INSTANCE = new LocalDateViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // The date is the only call-site value.
        LocalDate date = (LocalDate) parametersHolder.a(0, reflectionFactory.b(LocalDate.class));
        // Clock comes from the outer scope. The date is passed last, after Logger2 and Clock.
        return new SpendingJarDatePickerViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null), (Clock) dependencyScope.get(null, reflectionFactory.b(Clock.class), null), date);
    }

    public LocalDateViewModelFactory(int arity) {
        super(arity);
    }
}
