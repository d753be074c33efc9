package app.sdk;

import android.app.Application;

import app.sdk.g09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds a ConfirmViewModel that needs only the Application from the receiver scope. The
 * parameters go to rf5.f but are otherwise not read.
 */
public final class AppContextViewModelFactory extends rg6 implements o54 {
    public static final AppContextViewModelFactory INSTANCE = new AppContextViewModelFactory(2);

    public AppContextViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "it");
        return new ConfirmViewModel((Application) scope.b(null, g09.a.b(Application.class), null));
    }
}
