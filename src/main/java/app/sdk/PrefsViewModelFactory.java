/*
 * Koin view-model definition for AutopilotHubViewModel, built in one expression from four
 * dependencies. Application and Logger come from the receiver Scope, and SharedPreferences and
 * FlagStore come from the scope that SdkUtils.getScopeFromState returns for a SessionManager.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AutopilotHubViewModel. The ParametersHolder argument is not read.
 */
public final class PrefsViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the arity of 2 matches Function2.
     */
    public static final PrefsViewModelFactory INSTANCE = new PrefsViewModelFactory(2);

    public PrefsViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are evaluated left to right, so SessionManager is resolved twice, once for
        // SharedPreferences and once for FlagStore, and Logger is looked up last. The argument
        // order must match the constructor.
        return new app.sdk.AutopilotHubViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null), (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.FlagStore.class), null, null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
