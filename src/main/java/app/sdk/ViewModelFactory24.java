/*
 * Builds a SubscriptionViewModel for Koin without reading any call-time values. SessionManager is
 * resolved from the receiver and handed to the view model itself. It is then looked up twice more
 * to derive the scopes that supply BackgroundFlowCollector and UserRepository2.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory24 extends Lambda implements Function2 {
    public static final ViewModelFactory24 INSTANCE = new ViewModelFactory24(2);

    public ViewModelFactory24(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This instance goes straight to the constructor; the later lookups resolve SessionManager
        // again rather than reusing it.
        SessionManager sessionManager = (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // BackgroundFlowCollector and SettingsStore come from separately derived scopes, it2 and it3. Application
        // and Logger come from the receiver.
        Scope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        BackgroundFlowCollector network = (BackgroundFlowCollector) it2.get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null);
        Scope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // The arguments go in the order Application, SessionManager, BackgroundFlowCollector,
        // UserRepository2, Logger. UserRepository2 is resolved from it3 while the constructor call
        // is being evaluated.
        return new SubscriptionViewModel(application, sessionManager, network, (UserRepository2) it3.get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}
