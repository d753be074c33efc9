/*
 * Koin view-model definition for CreatePortfolioJarRiskViewModel. invoke takes a Boolean from
 * index 0 of the parameters and resolves Application and Logger4 from the receiving scope. It
 * passes them to the constructor as application, flag, logger.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreatePortfolioJarRiskViewModelDefinition extends Lambda implements Function2 {
    public static final CreatePortfolioJarRiskViewModelDefinition INSTANCE = new CreatePortfolioJarRiskViewModelDefinition(2);

    public CreatePortfolioJarRiskViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // booleanValue() unboxes explicitly, so a null at index 0 throws NullPointerException
        // here.
        boolean booleanValue = ((Boolean) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Every dependency comes from the receiving scope; SessionManager is not looked up.
        return new CreatePortfolioJarRiskViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), booleanValue, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
