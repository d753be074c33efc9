/*
 * Builds ConnectedAccountOnboardingLandingViewModel for a Koin viewModel definition. The
 * Application and the logger come from the receiver scope. AccountsRepository, UserRepository2,
 * BackgroundFlowCollector and PlaidHandlerFactory come from the scope that
 * SdkUtils.getScopeFromState returns for the SessionManager. No caller parameter is used, so the
 * definition can be requested without any.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ConnectedAccountOnboardingLandingViewModel. The ParametersHolder argument is checked by Intrinsics.checkNotNullParameter but
 * never read.
 */
public final class ConnectedAccountOnboardingLandingViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance is used for every build. Arity 2 covers the Scope receiver and the
     * ParametersHolder.
     */
    public static final ConnectedAccountOnboardingLandingViewModelDefinition INSTANCE = new ConnectedAccountOnboardingLandingViewModelDefinition(2);

    public ConnectedAccountOnboardingLandingViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);
        // Each session-bound lookup resolves SessionManager again and asks getScopeFromState for
        // its scope at the moment this runs. None of the four are cached between builds.
        app.sdk.AccountsRepository accountsRepository = (app.sdk.AccountsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.AccountsRepository.class), null, null);
        app.sdk.UserRepository2 settingsStore = (app.sdk.UserRepository2) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.UserRepository2.class), null, null);
        app.sdk.BackgroundFlowCollector network = (app.sdk.BackgroundFlowCollector) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.BackgroundFlowCollector.class), null, null);
        app.sdk.PlaidHandlerFactory plaidHandlerFactory = (app.sdk.PlaidHandlerFactory) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.PlaidHandlerFactory.class), null, null);
        // The logger is resolved under the Logger4 type, not under Logger as the other definitions
        // here do.
        app.sdk.Logger4 logger = (app.sdk.Logger4) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger4.class), null, null);
        // The argument order follows the constructor, not the lookups above. The
        // BackgroundFlowCollector goes second, ahead of both repositories.
        return new app.sdk.ConnectedAccountOnboardingLandingViewModel(application, network, accountsRepository, settingsStore, plaidHandlerFactory, logger);
    }
}
