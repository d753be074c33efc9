/*
 * Koin view-model definition that builds DigitalFirstSuccessViewModel. The Application and the
 * logger come from the receiving scope, the logger looked up by the Logger4 type. The
 * AppLockManager comes from the scope that SdkUtils.getScopeFromState derives from the
 * SessionManager. The view model asks that manager whether a lock code is set when Next is
 * pressed.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DigitalFirstSuccessViewModelDefinition extends Lambda implements Function2 {
    public static final DigitalFirstSuccessViewModelDefinition INSTANCE = new DigitalFirstSuccessViewModelDefinition(2);

    public DigitalFirstSuccessViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The parameters are only checked for null; nothing is read from them.
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments go in constructor order: application, lock manager, logger.
        return new DigitalFirstSuccessViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (AppLockManager) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AppLockManager.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
