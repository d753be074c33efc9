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
    public static final OnboardingSuccessViewModelDefinition INSTANCE = new OnboardingSuccessViewModelDefinition(2);

    public OnboardingSuccessViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // AccountsRepository and PlaidHandlerFactory come from the SessionManager's scope.
        // Application and Logger come straight from the receiver.
        return new app.sdk.ConnectedAccountOnboardingSuccessViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.AccountsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.AccountsRepository.class), null, null), (app.sdk.PlaidHandlerFactory) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.PlaidHandlerFactory.class), null, null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
