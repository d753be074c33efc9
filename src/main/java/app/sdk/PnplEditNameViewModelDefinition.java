/*
 * Builds a PnplEditNameViewModel for Koin from one call-time String plus Application, a
 * PnplRepository and a Logger4. Application and Logger4 are resolved from the receiver scope. The
 * repository comes from the scope that SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PnplEditNameViewModelDefinition extends Lambda implements Function2 {
    public static final PnplEditNameViewModelDefinition INSTANCE = new PnplEditNameViewModelDefinition(2);

    public PnplEditNameViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Index 0 must hold a String; a missing element makes elementAt throw before any
        // dependency is resolved.
        String argument = (String) it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        PnplRepository permissions = (PnplRepository) it2.get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        // Logger4, not Logger, is resolved here, so the receiver scope needs a Logger4 binding or
        // Koin's get throws. The repository goes second and the String third.
        return new PnplEditNameViewModel(application, permissions, argument, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
