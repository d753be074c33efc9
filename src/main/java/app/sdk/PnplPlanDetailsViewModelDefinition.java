package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PnplPlanDetailsViewModelDefinition extends Lambda implements Function2 {
    public static final PnplPlanDetailsViewModelDefinition INSTANCE = new PnplPlanDetailsViewModelDefinition(2);

    public PnplPlanDetailsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        return new PnplPlanDetailsViewModel();
    }
}
