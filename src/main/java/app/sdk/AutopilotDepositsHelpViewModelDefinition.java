/*
 * Koin viewModel factory that builds AutopilotDepositsHelpViewModel from one Boolean positional
 * parameter plus two receiver-scope bindings.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AutopilotDepositsHelpViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches invoke's two arguments.
     */
    public static final AutopilotDepositsHelpViewModelDefinition INSTANCE = new AutopilotDepositsHelpViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // This name string only labels the exception when the holder is null.
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The value at position 0 is unboxed to a primitive, so the caller must pass a non-null
        // Boolean first, as in parametersOf(true).
        boolean booleanValue = ((Boolean) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Only Application and Logger4 are used, both from scope. Nothing comes from the session
        // scope.
        return new AutopilotDepositsHelpViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), booleanValue,
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }

    /**
     * Arity constructor placed after invoke; INSTANCE passes 2.
     */
    public AutopilotDepositsHelpViewModelDefinition(int i) {
        super(i);
    }
}
