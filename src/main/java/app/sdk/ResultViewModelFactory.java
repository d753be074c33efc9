package app.sdk;

import android.app.Application;

/**
 * Builds a PortfolioSummaryViewModel for the UserProfile.IncompleteProfile passed at index 0.
 */
public final class ResultViewModelFactory extends rg6 implements o54 {
    public static final ResultViewModelFactory INSTANCE = new ResultViewModelFactory(2);

    public ResultViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$profile = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$profile, "<name for destructuring parameter 0>");
        // The cast requires this exact nested type; a value of any other type at index 0 throws
        // ClassCastException.
        UserProfile.IncompleteProfile profile = (UserProfile.IncompleteProfile) $dstr$profile.a(0, g09.a.b(UserProfile.IncompleteProfile.class));
        return new PortfolioSummaryViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), profile, (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}
