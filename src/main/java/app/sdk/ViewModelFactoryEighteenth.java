/*
 * Koin factory that builds PortfolioCurrencyViewModel from Application and Logger in the receiver
 * scope and a CurrencyRepository from the session scope tied to the resolved SessionManager. It
 * follows the same cast, null-check, resolve and construct sequence as the neighbouring factories,
 * and the parameter holder is never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryEighteenth extends Lambda implements Function2 {

    static public final ViewModelFactoryEighteenth INSTANCE = new ViewModelFactoryEighteenth(2);

    public ViewModelFactoryEighteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // If the receiver scope has no SessionManager binding, Koin's get fails here and
        // construction stops before the CurrencyRepository lookup.
        return new PortfolioCurrencyViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
