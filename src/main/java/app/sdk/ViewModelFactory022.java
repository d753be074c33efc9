package app.sdk;

import android.app.Application;

/**
 * Builds a SalarySweeperViewModel from scope2 alone. It uses no session-scoped lookups and no
 * caller-supplied values.
 */
public final class ViewModelFactory022 extends rg6 implements o54 {
    public static final ViewModelFactory022 INSTANCE = new ViewModelFactory022(2);

    public ViewModelFactory022(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        return new SalarySweeperViewModel((Application) scope2.b(null, factory.b(Application.class), null),
                (Logger4) scope2.b(null, factory.b(Logger4.class), null));
    }
}
