package app.sdk;

import android.app.Application;

public final class StringArgViewModelFactory extends Lambda implements Function2 {
    public static final StringArgViewModelFactory INSTANCE = new StringArgViewModelFactory(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.f(dependencyScope, "$this$viewModel");
        Intrinsics.f(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory reflectionFactory = Reflection.a;
        // Two call-site values are read: a String at index 0 and an OrderStatus at index 1.
        // Swapping them at the caller fails at these casts.
        String text = (String) parametersHolder.a(0, reflectionFactory.b(String.class));
        OrderStatus orderStatus = (OrderStatus) parametersHolder.a(1, reflectionFactory.b(OrderStatus.class));
        // ImageLoader and InstrumentRepository come from the session scope. text and orderStatus
        // follow them in the constructor.
        return new InstrumentOrderTypePickerViewModel((Application) dependencyScope.get(null, reflectionFactory.b(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(ImageLoader.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(null, reflectionFactory.b(SessionManager.class), null)).get(null, reflectionFactory.b(InstrumentRepository.class), null), text, orderStatus, (Logger2) dependencyScope.get(null, reflectionFactory.b(Logger2.class), null));
    }

    public StringArgViewModelFactory(int arity) {
        super(arity);
    }
}
