package app.sdk;

import android.app.Application;

import com.minolia.douughapp.fraud.SardineFraudDetector;
import com.minolia.douughapp.main.AppCoordinator;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the AppCoordinator. No positional parameters are read.
 */
public final class ViewModelFactoryCA extends Lambda implements Function2 {
    public static final ViewModelFactoryCA INSTANCE = new ViewModelFactoryCA(2);

    public ViewModelFactoryCA(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppCoordinator appCoordinator;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        NetworkMonitor networkMonitor = (NetworkMonitor) scope2.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        // The Clock is passed directly here, and ClockProvider is also passed. Both reach the
        // constructor.
        Clock clock = (Clock) scope2.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        SessionManager sessionManager = (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // These four providers are constructed with scope2 itself rather than with resolved
        // dependencies.
        DepositProvider depositProvider = new DepositProvider(scope2);
        SettingsProvider settingsProvider = new SettingsProvider(scope2);
        UserProvider userProvider = new UserProvider(scope2);
        ClockProvider clockProvider = new ClockProvider(scope2);
        // SardineFraudDetector comes from the scope SdkUtils.getScope returns for the
        // SessionManager.
        SardineFraudDetector sardineFraudDetector = (SardineFraudDetector) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SardineFraudDetector.class), null, null);
        appCoordinator = new AppCoordinator(application, networkMonitor, clock, sessionManager, depositProvider, settingsProvider, userProvider, clockProvider, sardineFraudDetector);
        return appCoordinator;
    }
}
