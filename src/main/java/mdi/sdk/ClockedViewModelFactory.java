package mdi.sdk;

import android.app.Application;

public final class ClockedViewModelFactory extends Lambda implements Function2 {
    public static final ClockedViewModelFactory INSTANCE = new ClockedViewModelFactory(2);

    public ClockedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Application and Logger4 resolve from the receiver scope. ApprovedSignUp and
        // SettingsRepository come from the session scope, each through its own SessionManager
        // lookup.
        return new TransferFeeInfoViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (ApprovedSignUp) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(ApprovedSignUp.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SettingsRepository.class), null), (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
