/*
 * Koin view-model definition that builds a ChangeCardPinSuccessViewModel. The first call parameter
 * supplies a Boolean, the receiver scope supplies Application and Logger4, and ApprovedSignUp
 * comes from the scope SdkUtils.getScopeFromState returns for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChangeCardPinSuccessViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; arity 2 matches invoke's scope and parameters arguments.
     */
    public static final ChangeCardPinSuccessViewModelDefinition INSTANCE = new ChangeCardPinSuccessViewModelDefinition(2);

    public ChangeCardPinSuccessViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must pass a Boolean first; it is unboxed here, so a null value throws.
        boolean booleanValue = ((Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Only ApprovedSignUp is resolved through the session-derived scope, the rest from the
        // receiver; the argument order must match the constructor.
        return new ChangeCardPinSuccessViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ApprovedSignUp) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApprovedSignUp.class), null, null), booleanValue, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
