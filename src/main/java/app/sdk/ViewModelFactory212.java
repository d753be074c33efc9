package app.sdk;

import android.app.Application;

/**
 * Builds a CardPinSetupViewModel from the Application alone. paramHolder is checked but never
 * read.
 */
public final class ViewModelFactory212 extends rg6 implements o54 {
    public static final ViewModelFactory212 INSTANCE = new ViewModelFactory212(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "it");
        return new CardPinSetupViewModel((Application) scope2.b(null, g09.a.b(Application.class), null));
    }

    public ViewModelFactory212(int i) {
        super(i);
    }
}
