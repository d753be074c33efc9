/*
 * Koin view-model definition for StocksJarOverviewViewModel whose single expression resolves six
 * constructor arguments: Application, ImageLoader, InstrumentRepository, AnimationFactory,
 * SharedPreferences and Logger. ImageLoader is the Coil image loader type. Java's left-to-right
 * argument evaluation fixes the lookup order, so a failing lookup stops every lookup after it. A
 * new view model is built on every invoke, and nothing is cached here.
 */
package app.sdk;
import coil.ImageLoader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds StocksJarOverviewViewModel. The ParametersHolder argument is not read.
 */
public final class StocksJarOverviewViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the arity of 2 matches the two Function2 arguments, the receiver
     * and the parameter holder.
     */
    public static final StocksJarOverviewViewModelDefinition INSTANCE = new StocksJarOverviewViewModelDefinition(2);

    public StocksJarOverviewViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        // The casts are unchecked until run time, so a receiver that is not a Koin Scope throws
        // ClassCastException here.
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        // Both null checks run before any dependency is resolved, so a null receiver or holder
        // fails without touching the scope.
        Intrinsics.checkNotNullParameter(it, "it");
        // Four dependencies come through SdkUtils.getScopeFromState, and each call looks
        // SessionManager up again. Only Application and Logger are resolved on the receiver
        // itself. Argument order must match the StocksJarOverviewViewModel constructor.
        return new app.sdk.StocksJarOverviewViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (coil.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(coil.ImageLoader.class), null, null), (app.sdk.InstrumentRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.InstrumentRepository.class), null, null), (app.sdk.AnimationFactory) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.AnimationFactory.class), null, null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(android.content.SharedPreferences.class), null, null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}
