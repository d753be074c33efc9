package app.sdk;

import android.app.Application;

/**
 * Builds a PaymentModeViewModel. The class has no fields besides INSTANCE, so one shared instance
 * serves every call.
 */
public final class ViewModelFactoryC extends Lambda implements Function2 {
    public static final ViewModelFactoryC INSTANCE = new ViewModelFactoryC(2);

    public ViewModelFactoryC(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentModeViewModel paymentModeViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        paymentModeViewModel = new PaymentModeViewModel((Application) scope2.get(null, Reflection.a.b(Application.class), null), (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null));
        return paymentModeViewModel;
    }
}
