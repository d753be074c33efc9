/*
 * Builds a RegulatoryLandingViewModel for Koin. It uses one Boolean supplied by the caller, the
 * Application and Logger4 of the requesting scope, and the UserRepository2 of the scope that
 * SdkUtils.getScopeFromState returns for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RegulatoryLandingViewModelDefinition extends Lambda implements Function2 {
    public static final RegulatoryLandingViewModelDefinition INSTANCE = new RegulatoryLandingViewModelDefinition(2);

    public RegulatoryLandingViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must pass a Boolean as the first parameter. It is read by position and
        // unboxed with booleanValue, so a null there throws here instead of reaching the view
        // model.
        boolean flag = ((Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Constructor order: Application, the flag, UserRepository2, Logger4.
        return new RegulatoryLandingViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), flag, (UserRepository2) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
