/*
 * Koin view-model definition: given the resolving Scope as receiver and a ParametersHolder, it
 * resolves Application and Logger4 from that scope and returns a new HomeViewModel built from
 * them.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class HomeViewModelFactory extends Lambda implements Function2 {
    /**
     * A single stateless instance serves every use. The 2 is the arity reported through Lambda,
     * matching the two arguments of invoke.
     */
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory(2);

    public HomeViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The holder is only null-checked. No positional value is read from it.
        Intrinsics.checkNotNullParameter(it, "it");
        // Both lookups pass no qualifier and no parameters, so the unqualified Application and
        // Logger4 definitions visible from this scope are the ones used.
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger4 logger4 = (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Unlike the other factories here, the two resolved values are also passed to Intrinsics.checkNotNullParameter before
        // construction, labelled "application" and "logger".
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger4, "logger");
        return new HomeViewModel(application, logger4);
    }
}
