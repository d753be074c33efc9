/*
 * Builds GoodmentsTermsAndConditionsViewModel from dependencies resolved in two places.
 * Application, SessionManager and Logger come from the receiver scope. UserRepository2 and
 * FlagStore come from the session scope that SdkUtils.getScopeFromState derives from the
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

/**
 * Builds a GoodmentsTermsAndConditionsViewModel and ignores call-time parameters.
 */
public final class GoodmentsTermsAndConditionsViewModelDefinition extends Lambda implements Function2 {
    public static final GoodmentsTermsAndConditionsViewModelDefinition INSTANCE = new GoodmentsTermsAndConditionsViewModelDefinition(2);

    public GoodmentsTermsAndConditionsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // The session scope is derived from a freshly resolved SessionManager. It is derived again
        // for FlagStore, so the two session lookups go through getScopeFromState separately.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        UserRepository2 settingsStore = (UserRepository2) it2.get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        Scope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Constructor order is application, sessionManager, settingsStore, flag store, logger.
        // Logger comes from the receiver scope, not the session scope.
        return new GoodmentsTermsAndConditionsViewModel(application, sessionManager, settingsStore, (FlagStore) it3.get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
