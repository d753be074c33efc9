package app.sdk;

import android.app.Application;

public final class ViewModelFactory042 extends rg6 implements o54 {
    public static final ViewModelFactory042 INSTANCE = new ViewModelFactory042(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        xh9 scope2 = (xh9) obj;
        xh2 paramHolder = (xh2) obj2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        // Indices 0 to 4 must each hold a non-null Boolean. The cast fails on other types, and
        // booleanValue() throws NullPointerException on null.
        boolean booleanValue = ((Boolean) paramHolder.a(0, g09.a.b(Boolean.class))).booleanValue();
        boolean booleanValue2 = ((Boolean) paramHolder.a(1, g09.a.b(Boolean.class))).booleanValue();
        boolean booleanValue3 = ((Boolean) paramHolder.a(2, g09.a.b(Boolean.class))).booleanValue();
        boolean booleanValue4 = ((Boolean) paramHolder.a(3, g09.a.b(Boolean.class))).booleanValue();
        boolean booleanValue5 = ((Boolean) paramHolder.a(4, g09.a.b(Boolean.class))).booleanValue();
        // The five flags share one type and are passed by position, so swapping two still compiles
        // and silently changes behaviour.
        return new DirectDepositViewModel((Application) scope2.b(null, g09.a.b(Application.class), null), booleanValue,
                booleanValue2,
                booleanValue3,
                booleanValue4,
                booleanValue5,
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(FlagStore.class), null));
    }

    public ViewModelFactory042(int i) {
        super(i);
    }
}
