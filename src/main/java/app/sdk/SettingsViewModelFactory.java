package app.sdk;

import android.app.Application;

/**
 * Builds a RegionSelectorViewModel from receiver-level Application and Logger. No session scope or
 * region String is looked up.
 */
public final class SettingsViewModelFactory extends rg6 implements o54 {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory(2);

    public SettingsViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        // The parameter holder is ignored.
        rf5.f(it, "it");
        return new RegionSelectorViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}
