/*
 * Koin factory for CreateViewModel. The call parameters are only checked for null and never read.
 * Application comes from the receiving scope, and FlagStore comes from the scope that
 * SdkUtils.getScopeFromState returns for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateViewModelDefinition extends Lambda implements Function2 {
    public static final CreateViewModelDefinition INSTANCE = new CreateViewModelDefinition(2);

    public CreateViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments follow the constructor's order, Application then FlagStore; the flag store is
        // fetched in a second scope, not from the receiver.
        return new CreateViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null));
    }
}
