package mdi.sdk;

import android.app.Application;

/**
 * Builds an AuFundAccountViewModel. Every dependency except Application and Logger4 comes from the
 * session scope.
 */
public final class SettingsViewModelFactory extends Lambda implements Function2 {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory(2);

    public SettingsViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Unboxing position 0 throws NullPointerException if the caller passes null.
        boolean booleanValue = ((Boolean) parametersHolder.get(0, Reflection.factory.b(Boolean.class))).booleanValue();
        // Each of the ten session-scoped lookups resolves SessionManager again. ImageLoader here
        // is the unqualified session binding. The caller's flag is the eighth argument, between
        // InstrumentRepository and SettingsRepository, so any inserted argument shifts those
        // positions.
        return new AuFundAccountViewModel((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(ImageLoader.class), null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AnimationFactory.class), null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AccountsRepository.class), null), (BillsSource) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(BillsSource.class), null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(CurrencyRepository.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(InstrumentRepository.class), null), booleanValue, (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(SettingsRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(FlagStore.class), null), (AuFundSettings) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AuFundSettings.class), null), (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
