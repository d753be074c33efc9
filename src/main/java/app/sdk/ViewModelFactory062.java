package app.sdk;

import android.app.Application;

public final class ViewModelFactory062 extends rg6 implements o54 {
    public static final ViewModelFactory062 INSTANCE = new ViewModelFactory062(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        xh9 scope2 = (xh9) obj;
        xh2 paramHolder = (xh2) obj2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        // Index 0 must be a non-null Boolean, since null throws NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) paramHolder.a(0, g09.a.b(Boolean.class))).booleanValue();
        // Only Application and Logger4 are used, both from scope2. Nothing comes from the session
        // scope.
        return new AutopilotDepositsHelpViewModel((Application) scope2.b(null, g09.a.b(Application.class), null), booleanValue,
                (Logger4) scope2.b(null, g09.a.b(Logger4.class), null));
    }

    public ViewModelFactory062(int i) {
        super(i);
    }
}
