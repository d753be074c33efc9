/*
 * Builds a TransferFeeInfoViewModel for Koin and takes no caller parameters. The Application and
 * Logger4 come from the receiver scope. ApprovedSignUp and SettingsRepository come from the scope
 * SdkUtils.getScopeFromState returns for the SessionManager, and the SessionManager is looked up
 * once for each of them.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferFeeInfoViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final TransferFeeInfoViewModelDefinition INSTANCE = new TransferFeeInfoViewModelDefinition(2);

    public TransferFeeInfoViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The holder is only null-checked, so any values the caller passes are ignored and the
        // result depends on resolved dependencies alone.
        Intrinsics.checkNotNullParameter(params, "it");
        return new TransferFeeInfoViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ApprovedSignUp) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApprovedSignUp.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
