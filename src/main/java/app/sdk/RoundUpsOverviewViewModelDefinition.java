/*
 * A Koin view-model definition that draws on two scopes. Application and Logger come from the
 * scope it is invoked on. The repositories and preferences come from the current session's scope,
 * which it finds by resolving SessionManager and passing it to SdkUtils.getScopeFromState.
 */
package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds RoundUpsOverviewViewModel: Application and Logger from the receiver scope, the round-up
 * repository (RoundUpRepository), SharedPreferences and CurrencyRepository from the session's scope.
 */
public final class RoundUpsOverviewViewModelDefinition extends Lambda implements Function2 {

    /**
     * One shared instance; arity 2 matches the scope and parameters holder that Function2.invoke
     * receives.
     */
    static public final RoundUpsOverviewViewModelDefinition INSTANCE = new RoundUpsOverviewViewModelDefinition(2);

    public RoundUpsOverviewViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The parameters holder is checked for null but not used otherwise.
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // The session scope is looked up on every call, so the view model gets the session scope
        // that is current when it is built.
        Scope session = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        return new RoundUpsOverviewViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (RoundUpRepository) session.get(Reflection.getOrCreateKotlinClass(RoundUpRepository.class), null, null), (SharedPreferences) session.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (CurrencyRepository) session.get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
