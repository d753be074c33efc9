/*
 * Koin viewModel factory. invoke reads the two positional parameters and takes Application and
 * Logger4 from the receiver scope. It takes CurrencyRepository and SettingsRepository from the
 * scope that SdkUtils.getScopeFromState returns for the SessionManager, then builds the view
 * model.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an AutopilotAmountViewModel from a Frequency at position 0 and a CurrencyAmount at
 * position 1, the same layout AutopilotFrequencyViewModelDefinition reads.
 */
public final class AutopilotAmountViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches invoke's receiver-plus-parameters signature.
     */
    public static final AutopilotAmountViewModelDefinition INSTANCE = new AutopilotAmountViewModelDefinition(2);

    public AutopilotAmountViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // This name string only labels the exception thrown when the holder is null.
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The caller must supply parametersOf(frequency, amount) in that order; elementAt reads by
        // position, so swapped values do not line up with these casts.
        AuAutoInvestPreferences.Frequency frequency = (AuAutoInvestPreferences.Frequency) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(AuAutoInvestPreferences.Frequency.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Each session-bound lookup resolves SessionManager again before querying its derived
        // scope.
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Constructor order differs from lookup order: settingsRepository comes before the two
        // parameters and currencyRepository after them.
        return new AutopilotAmountViewModel(application, settingsRepository, frequency, currencyAmount, currencyRepository, logger4);
    }
}
