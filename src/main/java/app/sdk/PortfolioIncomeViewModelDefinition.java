/*
 * Koin factory for PortfolioIncomeViewModel that ignores its parameters. It reaches the session
 * through SessionScopes.getScope, where the repayment and polling definitions use
 * SdkUtils.getScopeFromState.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioIncomeViewModelDefinition extends Lambda implements Function2 {

    /**
     * The one shared factory. The 2 matches invoke's two arguments, the scope and the parameters.
     */
    static public final PortfolioIncomeViewModelDefinition INSTANCE = new PortfolioIncomeViewModelDefinition(2);

    public PortfolioIncomeViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The parameters are only null-checked and never read, so an empty holder is enough.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // CurrencyRepository comes from the scope SessionScopes returns for the current
        // SessionManager. Application and Logger come from the receiver scope.
        return new PortfolioIncomeViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
