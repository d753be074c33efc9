/*
 * Koin viewModel factory for AutopilotFrequencyViewModel. invoke reads a Frequency and a
 * CurrencyAmount by position and adds Application and Logger4 from the receiver scope, with no
 * session-scope lookups.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AutopilotFrequencyViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches invoke's two arguments.
     */
    public static final AutopilotFrequencyViewModelDefinition INSTANCE = new AutopilotFrequencyViewModelDefinition(2);

    public AutopilotFrequencyViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // This name string only labels the exception when the holder is null.
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Position 0 holds a Frequency and position 1 a CurrencyAmount. AutopilotAmountViewModelDefinition reads
        // the same layout, so one parameter set fits both.
        AuAutoInvestPreferences.Frequency frequency = (AuAutoInvestPreferences.Frequency) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(AuAutoInvestPreferences.Frequency.class));
        // Callers must pass both values, frequency first, or these reads do not get the expected
        // types.
        CurrencyAmount currencyAmount = (CurrencyAmount) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Constructor order: application, the two parameters, then the logger.
        return new AutopilotFrequencyViewModel(application, frequency, currencyAmount, logger4);
    }
}
