package app.sdk;

import android.app.Application;

/**
 * Builds an AutopilotFrequencyViewModel.
 */
public final class ViewModelFactoryC6 extends Lambda implements Function2 {
    public static final ViewModelFactoryC6 INSTANCE = new ViewModelFactoryC6(2);

    public ViewModelFactoryC6(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AutopilotFrequencyViewModel autopilotFrequencyViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        // Position 0 holds a Frequency and position 1 a CurrencyAmount. ViewModelFactoryD6 reads
        // the same layout, so one parameter set fits both.
        AuAutoInvestPreferences.Frequency frequency = (AuAutoInvestPreferences.Frequency) paramHolder.get(0, Reflection.a.b(AuAutoInvestPreferences.Frequency.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) paramHolder.get(1, Reflection.a.b(CurrencyAmount.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        autopilotFrequencyViewModel = new AutopilotFrequencyViewModel(application, frequency, currencyAmount, logger4);
        return autopilotFrequencyViewModel;
    }
}
