/*
 * Resolves Application and Logger4 from the receiving scope and takes the name and picture from
 * the call-site parameters to build the congratulations view model.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds a PnplPlanDetailsViewModel from the plan's name (position 0) and picture (position 1). */
public final class PnplPlanDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * The single shared instance; 2 is the arity passed to Kotlin's Lambda base.
     */
    public static final PnplPlanDetailsViewModelDefinition INSTANCE = new PnplPlanDetailsViewModelDefinition(2);

    public PnplPlanDetailsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Both values are read before the dependencies, so a caller passing them in swapped order
        // fails at these casts.
        String name = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        ImageOption image = (ImageOption) params.elementAt(1, Reflection.getOrCreateKotlinClass(ImageOption.class));
        return new PnplPlanDetailsViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), name, image, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
