/*
 * Koin view-model definition: invoke builds a ConnectedAccountOnboardingSuccessViewModel. It takes
 * the Application and Logger from the scope Koin passes in, and the AccountsRepository and
 * PlaidHandlerFactory from the session scope that SdkUtils derives from the SessionManager.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ConnectedAccountOnboardingSuccessViewModel. The ParametersHolder argument is not read.
 */
public final class OnboardingSuccessViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared, stateless instance serves every request; the 2 is the arity of invoke, which
     * takes the scope and the parameters holder.
     */
    public static final OnboardingSuccessViewModelDefinition INSTANCE = new OnboardingSuccessViewModelDefinition(2);

    public OnboardingSuccessViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object o) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) o;
        // Both checks throw if Koin hands over null, before any lookup runs; the quoted names only
        // label the error message.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is fetched, and the session scope derived from it, once for each session
        // dependency. The constructor arguments are Application, AccountsRepository,
        // PlaidHandlerFactory and Logger, in that order.
        return new app.sdk.ConnectedAccountOnboardingSuccessViewModel((android.app.Application) scope.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.AccountsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.AccountsRepository.class), null, null), (app.sdk.PlaidHandlerFactory) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.PlaidHandlerFactory.class), null, null), (app.sdk.Logger) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
