package app.sdk;

import android.app.Application;

/**
 * Builds a KycAuRequirementsViewModel from receiver-level Application and Logger only. No session
 * scope is touched.
 */
public final class BasicViewModelFactory extends rg6 implements o54 {
    public static final BasicViewModelFactory INSTANCE = new BasicViewModelFactory(2);

    public BasicViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        // The parameter holder is checked but otherwise ignored.
        rf5.f(it, "it");
        return new KycAuRequirementsViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}
