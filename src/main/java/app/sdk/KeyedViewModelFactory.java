package app.sdk;

import android.app.Application;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds a ParamsViewModel from two positional parameters and the Application.
 */
public final class KeyedViewModelFactory extends rg6 implements o54 {
    public static final KeyedViewModelFactory INSTANCE = new KeyedViewModelFactory(2);

    public KeyedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Position 0 must be a ParamsViewModel.Params and position 1 the String key, in the order
        // the caller packs them. The key is not unboxed, so a null is passed straight through.
        ParamsViewModel.Params viewModelParams = (ParamsViewModel.Params) paramsHolder.a(0, reflection.b(ParamsViewModel.Params.class));
        String key = (String) paramsHolder.a(1, reflection.b(String.class));
        return new ParamsViewModel((Application) scope.b(null, reflection.b(Application.class), null), viewModelParams, key);
    }
}
