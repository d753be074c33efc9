package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the pay-someone source picker on the session's transfers repository. */
public final class PaySomeoneTargetPickerViewModelDefinition extends Lambda implements Function2 {
    public static final PaySomeoneTargetPickerViewModelDefinition INSTANCE = new PaySomeoneTargetPickerViewModelDefinition(2);

    public PaySomeoneTargetPickerViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        return new PaySomeoneTargetPickerViewModel((RequestFactory2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RequestFactory2.class), null, null));
    }
}
