package mdi.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Builds an EnterCardExpirationViewModel.
 */
public final class ClockViewModelFactory extends Lambda implements Function2 {
    public static final ClockViewModelFactory INSTANCE = new ClockViewModelFactory(2);

    public ClockViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Clock and Logger4 are injected from the receiver scope. Only AccountsRepository comes
        // from the session scope.
        return new EnterCardExpirationViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (Clock) viewModel.get(null, Reflection.factory.b(Clock.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AccountsRepository.class), null), (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
