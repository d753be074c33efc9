package app.sdk;

import android.app.Application;

/**
 * Builds an AutopilotAmountViewModel from a Frequency at position 0 and a CurrencyAmount at
 * position 1, the same layout ViewModelFactoryC6 reads.
 */
public final class ViewModelFactoryD6 extends Lambda implements Function2 {
    public static final ViewModelFactoryD6 INSTANCE = new ViewModelFactoryD6(2);

    public ViewModelFactoryD6(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AutopilotAmountViewModel autopilotAmountViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        AuAutoInvestPreferences.Frequency frequency = (AuAutoInvestPreferences.Frequency) paramHolder.get(0, Reflection.a.b(AuAutoInvestPreferences.Frequency.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) paramHolder.get(1, Reflection.a.b(CurrencyAmount.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // Both repositories come from the scope SdkUtils.getScope returns for the SessionManager.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(CurrencyRepository.class), null);
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(SettingsRepository.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        // settingsRepository is passed second, before the positional values, although it is looked
        // up after currencyRepository.
        autopilotAmountViewModel = new AutopilotAmountViewModel(application, settingsRepository, frequency, currencyAmount, currencyRepository, logger4);
        return autopilotAmountViewModel;
    }
}
