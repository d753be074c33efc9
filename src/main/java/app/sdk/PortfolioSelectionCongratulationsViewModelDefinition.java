/*
 * Koin factory for PortfolioSelectionCongratulationsViewModel. invoke reads two Strings from the
 * parameters and passes them on in order, between the Application and Logger taken from the
 * receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioSelectionCongratulationsViewModelDefinition extends Lambda implements Function2 {

    static public final PortfolioSelectionCongratulationsViewModelDefinition INSTANCE = new PortfolioSelectionCongratulationsViewModelDefinition(2);

    public PortfolioSelectionCongratulationsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Index 0 becomes the constructor's assetCode, which picks the EtfProvider entry. Index 1
        // becomes instrumentId, the value both buttons emit.
        String first = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Two String parameters are required. A holder with only one fails when index 1 is read.
        String second = (String) parametersHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        return new PortfolioSelectionCongratulationsViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), first, second, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
