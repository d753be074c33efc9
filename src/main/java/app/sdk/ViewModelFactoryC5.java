package app.sdk;

import android.app.Application;

/**
 * Builds an OrderViewModel from two positional values and the Application only.
 */
public final class ViewModelFactoryC5 extends Lambda implements Function2 {
    public static final ViewModelFactoryC5 INSTANCE = new ViewModelFactoryC5(2);

    public ViewModelFactoryC5(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderViewModel orderViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        // Position 0 must hold an OrderStatus and position 1 a String. Swapping them makes a cast
        // throw ClassCastException.
        OrderStatus orderStatus = (OrderStatus) paramHolder.get(0, Reflection.a.b(OrderStatus.class));
        String str = (String) paramHolder.get(1, Reflection.a.b(String.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        orderViewModel = new OrderViewModel(application, orderStatus, str);
        return orderViewModel;
    }
}
