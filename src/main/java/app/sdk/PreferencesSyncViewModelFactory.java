/*
 * Koin view-model definition for PreferencesSyncViewModel whose single expression resolves five
 * constructor arguments: Application, RoundUpRepository, SharedPreferences, CurrencyRepository and
 * Logger. Java evaluates arguments left to right, so the lookups happen in that order and a
 * failing lookup stops every one after it.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds PreferencesSyncViewModel. The ParametersHolder argument is not read.
 */
public final class PreferencesSyncViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless singleton; the arity of 2 matches the two Function2 arguments, the receiver and
     * the parameter holder.
     */
    public static final PreferencesSyncViewModelFactory INSTANCE = new PreferencesSyncViewModelFactory(2);

    public PreferencesSyncViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        // The casts are unchecked at compile time, so a receiver that is not a Scope throws
        // ClassCastException here.
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        // Both null checks run before any lookup, so a null argument fails without touching the
        // scope.
        Intrinsics.checkNotNullParameter(it, "it");
        // RoundUpRepository, SharedPreferences and CurrencyRepository all come from the
        // SessionManager's scope, each after its own SessionManager lookup. Only Application and
        // Logger come from the receiver.
        return new app.sdk.PreferencesSyncViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.RoundUpRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.RoundUpRepository.class), null, null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null), (app.sdk.CurrencyRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.CurrencyRepository.class), null, null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
