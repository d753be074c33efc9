/*
 * Answers a Koin view-model request with a new RepaymentCardsListViewModel. invoke casts its two
 * untyped arguments to the receiver scope and the parameters holder, null-checks both, resolves
 * the five constructor arguments and then calls the constructor. Each call builds a new view
 * model, and the definition object holds no state.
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
 * Builds RepaymentCardsListViewModel. The ParametersHolder argument is not read.
 */
public final class RepaymentCardsListViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the arity 2 given to Lambda matches the two arguments of
     * Function2.invoke.
     */
    public static final RepaymentCardsListViewModelDefinition INSTANCE = new RepaymentCardsListViewModelDefinition(2);

    public RepaymentCardsListViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        // Casting null passes in Java, so a null argument gets past these casts and is caught by
        // the checks below. An argument of another type throws ClassCastException here.
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        // Throws when the argument is null, with the Kotlin-side name in its message.
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // ImageLoader, PnplRepository and FlagStore come from the SessionManager's scope, and
        // each one resolves SessionManager again. Application and Logger come from the receiver.
        return new app.sdk.RepaymentCardsListViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (coil.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(coil.ImageLoader.class), null, null), (app.sdk.PnplRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.PnplRepository.class), null, null), (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.FlagStore.class), null, null), (app.sdk.Logger4) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger4.class), null, null));
    }
}
