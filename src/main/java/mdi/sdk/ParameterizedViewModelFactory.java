/*
 * Builds a LandingViewModel for Koin from a positional DocumentFlowMode and Boolean, plus the
 * Application and Logger4 resolved from the receiver scope. No SessionManager or derived scope is
 * involved.
 */
package mdi.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ParameterizedViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final ParameterizedViewModelFactory INSTANCE = new ParameterizedViewModelFactory(2);

    public ParameterizedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        DocumentFlowMode mode = (DocumentFlowMode) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(DocumentFlowMode.class));
        // The Boolean at index 1 is unboxed to a primitive, so a null there throws. Index 0 must
        // carry the DocumentFlowMode, because the two types are not interchangeable at the casts.
        boolean booleanValue = ((Boolean) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        return new LandingViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), mode, booleanValue, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
