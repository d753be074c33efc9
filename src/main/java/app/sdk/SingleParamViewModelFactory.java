package app.sdk;

import android.app.Application;

/**
 * Builds an AccountViewModel for the AccountId at index 0. Only the Application comes from the
 * receiver.
 */
public final class SingleParamViewModelFactory extends rg6 implements o54 {
    public static final SingleParamViewModelFactory INSTANCE = new SingleParamViewModelFactory(2);

    public SingleParamViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$accountId = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$accountId, "<name for destructuring parameter 0>");
        // A value at index 0 that is not an AccountId throws ClassCastException here.
        AccountId accountId = (AccountId) $dstr$accountId.a(0, g09.a.b(AccountId.class));
        return new AccountViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), accountId);
    }
}
