/*
 * Koin definition for PaySomeoneTargetPickerViewModel: it fetches the SessionManager from the
 * receiving scope, turns it into the session scope through SdkUtils.getScopeFromState and takes
 * the repository from there. It reads no call-site parameter.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PaySomeoneTargetPickerViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared instance; arity 2 covers the receiving scope and the parameters holder.
     */
    public static final PaySomeoneTargetPickerViewModelDefinition INSTANCE = new PaySomeoneTargetPickerViewModelDefinition(2);

    public PaySomeoneTargetPickerViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        // Both arguments are checked for null before any lookup.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Needs only TransfersRepository from the session scope. Application and Logger4 are never
        // resolved here.
        return new PaySomeoneTargetPickerViewModel((TransfersRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransfersRepository.class), null, null));
    }
}
