/*
 * Supplies Koin with a FundAccountTransferTypeViewModel built from Application, Logger4 and a
 * SettingsRepository resolved through the session-derived scope. All lookups happen inside invoke,
 * so each creation repeats them.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds FundAccountTransferTypeViewModel from a Scope receiver; the ParametersHolder is null-checked
 * but never read.
 */
public final class FundAccountTransferTypeViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches Function2's receiver and parameters.
     */
    public static final FundAccountTransferTypeViewModelDefinition INSTANCE = new FundAccountTransferTypeViewModelDefinition(2);

    public FundAccountTransferTypeViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is resolved from the receiver and handed to SdkUtils.getScopeFromState,
        // and SettingsRepository is then looked up in the returned scope. Arguments go
        // application, settings repository, logger, matching the constructor.
        return new FundAccountTransferTypeViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
