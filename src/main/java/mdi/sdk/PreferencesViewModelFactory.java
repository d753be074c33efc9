package mdi.sdk;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Builds a PnplOverviewViewModel.
 */
public final class PreferencesViewModelFactory extends Lambda implements Function2 {
    public static final PreferencesViewModelFactory INSTANCE = new PreferencesViewModelFactory(2);

    public PreferencesViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // SharedPreferences comes from the session scope, not the receiver scope. Arguments are
        // evaluated left to right, so a missing binding stops at that type and the view model is
        // never constructed.
        return new PnplOverviewViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AccountsRepository.class), null), (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(RemoteRepository.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SettingsRepository.class), null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(PnplRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(FlagStore.class), null), (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SharedPreferences.class), null), (OverviewStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(OverviewStore.class), null), (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
