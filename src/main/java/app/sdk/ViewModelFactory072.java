package app.sdk;

import android.app.Application;

/**
 * Builds a FundAccountViewModel from the Application only. paramHolder is checked but never read.
 */
public final class ViewModelFactory072 extends rg6 implements o54 {
    public static final ViewModelFactory072 INSTANCE = new ViewModelFactory072(2);

    public ViewModelFactory072(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        xh9 scope2 = (xh9) obj;
        xh2 paramHolder = (xh2) obj2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "it");
        return new FundAccountViewModel((Application) scope2.b(null, g09.a.b(Application.class), null));
    }
}
