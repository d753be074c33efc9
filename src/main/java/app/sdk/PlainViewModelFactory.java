package app.sdk;

import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds a CardViewModel with no dependencies.
 */
public final class PlainViewModelFactory extends rg6 implements o54 {
    public static final PlainViewModelFactory INSTANCE = new PlainViewModelFactory(2);

    public PlainViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh2 paramsHolder = (xh2) parameters;
        // The receiver is still cast to xh9, so a receiver of another type throws
        // ClassCastException.
        rf5.f((xh9) receiver, "$this$viewModel");
        rf5.f(paramsHolder, "it");
        return new CardViewModel();
    }
}
