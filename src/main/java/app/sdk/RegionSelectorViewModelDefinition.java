/*
 * Builds a RegionSelectorViewModel for Koin from the Application and Logger in the requesting
 * scope; no session scope is involved. The call's parameters are only checked for null, never
 * read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RegionSelectorViewModelDefinition extends Lambda implements Function2 {
    /**
     * The shared instance; arity 2 stands for the scope and parameter arguments.
     */
    public static final RegionSelectorViewModelDefinition INSTANCE = new RegionSelectorViewModelDefinition(2);

    public RegionSelectorViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both lookups pass no qualifier and no parameters, so the scope's unqualified Application
        // and Logger bindings are used.
        return new RegionSelectorViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
