package app.sdk;

import android.content.Context;

import com.minolia.douughapp.logging.AmplitudeLogger;
import com.minolia.douughapp.logging.BranchLogger;
import com.minolia.douughapp.logging.CompositeLogger;
import com.minolia.douughapp.logging.CrashlyticsLogger;
import com.minolia.douughapp.logging.DebugLogger;
import com.minolia.douughapp.logging.FirebaseLogger;
import com.minolia.douughapp.logging.SentryLogger;
import com.minolia.douughapp.logging.SnapAdLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the app-wide logger that forwards to every analytics, crash and debug backend.
 */
public final class LoggerFactoryModule extends Lambda<Logger4> implements Function2<Scope, ParametersHolder, Logger4> {
    public static final LoggerFactoryModule INSTANCE = new LoggerFactoryModule(2);

    public LoggerFactoryModule(int i) {
        super(i);
    }

    @Override
    public final Logger4 invoke(Scope scope2, ParametersHolder parametersHolder) {
        Scope single = scope2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Nine slots; slot 0 is left null and dropped by filterNotNull below.
        Logger4[] loggers = new Logger4[9];
        loggers[0] = null;
        FirebaseAppHandle firebaseApp = FirebaseAppHandle.getInstance();
        firebaseApp.checkNotDeleted();
        CrashlyticsClient crashlytics = (CrashlyticsClient) firebaseApp.components.get(CrashlyticsClient.class);
        if (crashlytics == null) {
            // A missing Crashlytics component fails the whole logger setup instead of skipping
            // that backend.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        loggers[1] = new CrashlyticsLogger(crashlytics);
        // The Amplitude client is built only when first used.
        LazyValue amplitudeLazy = Lazies.lazy(new AmplitudeClientLambda(single));
        loggers[2] = new AmplitudeLogger(amplitudeLazy);
        ((Object[]) loggers)[3] = single.get(Reflection.getOrCreateKotlinClass(BranchLogger.class), null, null);
        Context context = (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Intrinsics.checkNotNullParameter(context, "context");
        SentryContext sentryContext = new SentryContext(context);
        loggers[4] = new SentryLogger(sentryContext);
        FirebaseAnalytics firebaseAnalyticsInstance = FirebaseAnalytics.getInstance((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        Intrinsics.checkNotNullExpressionValue(firebaseAnalyticsInstance, "getInstance(get())");
        loggers[5] = new FirebaseLogger(firebaseAnalyticsInstance);
        loggers[6] = new LocalLogger();
        NavigationEngine navigationEngine = (NavigationEngine) single.get(Reflection.getOrCreateKotlinClass(NavigationEngine.class), null, null);
        loggers[7] = new SnapAdLogger(navigationEngine);
        LoggerSettings.Builder builder = new LoggerSettings.Builder();
        builder.enabled = true;
        builder.showTime = true;
        builder.showLevel = true;
        builder.showTag = true;
        // Debug lines show time, level and tag but not the thread.
        builder.showThread = false;
        LoggerSettings settings = builder.build();
        loggers[8] = new DebugLogger(settings);
        // Array order is kept, so the CompositeLogger receives the backends in slot order.
        Logger4[] nonNullLoggers = (Logger4[]) ArrayUtils2.filterNotNull(loggers).toArray(new Logger4[0]);
        return new CompositeLogger((Logger4[]) Arrays.copyOf(nonNullLoggers, nonNullLoggers.length));
    }
}
