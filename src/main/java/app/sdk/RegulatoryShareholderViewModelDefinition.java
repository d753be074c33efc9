/*
 * Builds a RegulatoryShareholderViewModel for Koin. A Boolean read from the caller's parameters is
 * passed as the view model's second argument. The Application and Logger come from the requesting
 * scope, and the UserRepository2 comes from the scope SdkUtils.getScopeFromState returns for the
 * SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RegulatoryShareholderViewModelDefinition extends Lambda implements Function2 {
    public static final RegulatoryShareholderViewModelDefinition INSTANCE = new RegulatoryShareholderViewModelDefinition(2);

    public RegulatoryShareholderViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Read by position and auto-unboxed into a primitive boolean, so a null first parameter
        // throws here.
        boolean shouldGoToKyc = (Boolean) it.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The session scope is looked up once and kept, so any further session dependencies would
        // come from the same scope.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        UserRepository2 settingsStore = (UserRepository2) it2.get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Arguments are positional: Application, the flag, the user repository, then the logger.
        return new RegulatoryShareholderViewModel(application, shouldGoToKyc, settingsStore, logger);
    }
}
