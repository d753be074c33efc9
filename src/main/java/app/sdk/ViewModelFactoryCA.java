package app.sdk;

import android.app.Application;

import com.minolia.douughapp.fraud.SardineFraudDetector;
import com.minolia.douughapp.main.AppCoordinator;

import j$.time.Clock;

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
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        NetworkMonitor networkMonitor = (NetworkMonitor) scope2.get(null, Reflection.a.b(NetworkMonitor.class), null);
        // The Clock is passed directly here, and ClockProvider is also passed. Both reach the
        // constructor.
        Clock clock = (Clock) scope2.get(null, Reflection.a.b(Clock.class), null);
        SessionManager sessionManager = (SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null);
        // These four providers are constructed with scope2 itself rather than with resolved
        // dependencies.
        DepositProvider depositProvider = new DepositProvider(scope2);
        SettingsProvider settingsProvider = new SettingsProvider(scope2);
        UserProvider userProvider = new UserProvider(scope2);
        ClockProvider clockProvider = new ClockProvider(scope2);
        // SardineFraudDetector comes from the scope SdkUtils.getScope returns for the
        // SessionManager.
        SardineFraudDetector sardineFraudDetector = (SardineFraudDetector) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(SardineFraudDetector.class), null);
        appCoordinator = new AppCoordinator(application, networkMonitor, clock, sessionManager, depositProvider, settingsProvider, userProvider, clockProvider, sardineFraudDetector);
        return appCoordinator;
    }
}
