/*
 * Koin's factory for ActivationFlowViewModel. It takes the tutorial type from the caller's
 * parameters and resolves the other four constructor arguments from Koin. INSTANCE is the one
 * shared definition object.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ActivationFlowViewModelDefinition extends Lambda implements Function2 {
    /**
     * The 2 is the arity recorded by Lambda, matching invoke's two arguments.
     */
    public static final ActivationFlowViewModelDefinition INSTANCE = new ActivationFlowViewModelDefinition(2);

    public ActivationFlowViewModelDefinition(int i) {
        super(i);
    }

    /**
     * Koin passes an untyped receiver and parameters, so the casts below throw ClassCastException
     * if the types don't match.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        // The name string appears only in the NullPointerException thrown when the holder is null.
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The caller must pass the TutorialType as parameter 0 when it asks for this view model.
        TutorialType tutorialType = (TutorialType) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(TutorialType.class));
        // SessionManager and TypedSupplier come from scope2 directly, and only FlagStore goes
        // through the SessionManager's scope. InstrumentOrderConfirmationViewModelDefinition instead takes TypedSupplier from
        // the session scope.
        return new ActivationFlowViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null),
                tutorialType,
                (TypedSupplier) scope2.get(Reflection.getOrCreateKotlinClass(TypedSupplier.class), null, null),
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null));
    }
}
