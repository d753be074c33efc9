/*
 * Gives InstrumentOptionViewModel a Kind and the name of the current option, plus Application and
 * Logger from the receiving scope. Unlike the instrument list and details definitions, it needs
 * nothing from the session scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the instrument option sheet's view model for the kind and current option the sheet passes. */
public final class InstrumentOptionViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class has no fields, so one shared instance serves as the definition.
     */
    public static final InstrumentOptionViewModelDefinition INSTANCE = new InstrumentOptionViewModelDefinition(2);

    /**
     * Arity 2 matches invoke's receiver and parameters.
     */
    public InstrumentOptionViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // Each throws, naming the Kotlin receiver or destructured parameter, if it is given null.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 picks the options listed: SortOption values without LOADING for INSTRUMENT, and
        // HoldingOption values for HOLDING.
        InstrumentOptionViewModel.Kind kind = (InstrumentOptionViewModel.Kind) params.elementAt(0, Reflection.getOrCreateKotlinClass(InstrumentOptionViewModel.Kind.class));
        // Index 1 is compared with each option's enum name to decide which item is checked. It
        // must therefore be a name such as DAY_PERFORMANCE, not a display title.
        String current = (String) params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        return new InstrumentOptionViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), kind, current, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
