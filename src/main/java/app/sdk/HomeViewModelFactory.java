package app.sdk;

import android.app.Application;

/**
 * Builds a HomeViewModel from the receiver's Application and Logger4.
 */
public final class HomeViewModelFactory extends rg6 implements o54 {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory(2);

    public HomeViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        Application application = (Application) $this$viewModel.b(null, reflection.b(Application.class), null);
        Logger4 logger4 = (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null);
        // Unlike the other factories here, the two resolved values are also passed to rf5.f before
        // construction, labelled "application" and "logger".
        rf5.f(application, "application");
        rf5.f(logger4, "logger");
        return new HomeViewModel(application, logger4);
    }
}
