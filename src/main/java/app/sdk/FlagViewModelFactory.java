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
 * Builds a FundAccountSharedViewModel from the Application and one positional Boolean.
 */
public final class FlagViewModelFactory extends rg6 implements o54 {
    public static final FlagViewModelFactory INSTANCE = new FlagViewModelFactory(2);

    public FlagViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // A null at position 0 throws NullPointerException when unboxed to boolean.
        boolean booleanValue = (Boolean) paramsHolder.a(0, reflection.b(Boolean.class));
        return new FundAccountSharedViewModel((Application) scope.b(null, reflection.b(Application.class), null), booleanValue);
    }
}
