/*
 * Koin single-definition lambda that builds one CompositeLogger from a scope. It fills a nine-slot
 * array with logging backends for Crashlytics, Amplitude, Branch, Sentry, Firebase Analytics, Snap
 * ads and a debug console. It then drops the empty slots and wraps the rest in slot order.
 * Context, BranchLogger and SnapAdKit are resolved from the same scope, so those definitions must
 * be registered before this runs.
 */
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
import com.amplitude.api.AmplitudeClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.sentry.HubAdapter;

import java.util.Arrays;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LoggerFactoryModule extends Lambda<Logger4> implements Function2<Scope, ParametersHolder, Logger4> {
    /**
     * Shared instance; the 2 passed to Lambda is its arity, matching the two parameters of invoke.
     */
    public static final LoggerFactoryModule INSTANCE = new LoggerFactoryModule(2);

    public LoggerFactoryModule(int i) {
        super(i);
    }

    @Override
    public final Logger4 invoke(Scope scope, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Logger4[] loggers = new Logger4[9];
        // Slots 0 and 6 stay null and are removed by the filter at the end, so they leave no gap
        // in the composite.
        loggers[0] = null;
        // Throws when the default FirebaseApp has no Crashlytics component, failing the whole logger
        // setup instead of skipping that backend.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        loggers[1] = new CrashlyticsLogger(crashlytics);
        // Nothing Amplitude-related is resolved here; the client is built through
        // AmplitudeClientLambda only when the Lazy is first read.
        Lazy<AmplitudeClient> amplitudeLazy = LazyKt.lazy(new AmplitudeClientLambda(scope));
        loggers[2] = new AmplitudeLogger(amplitudeLazy);
        ((Object[]) loggers)[3] = scope.get(Reflection.getOrCreateKotlinClass(BranchLogger.class), null, null);
        loggers[4] = new SentryLogger(HubAdapter.getInstance());
        // FirebaseAnalytics needs an Android Context, which is taken from the Koin scope rather
        // than passed in.
        FirebaseAnalytics firebaseAnalyticsInstance = FirebaseAnalytics.getInstance((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        Intrinsics.checkNotNullExpressionValue(firebaseAnalyticsInstance, "getInstance(get())");
        loggers[5] = new FirebaseLogger(firebaseAnalyticsInstance);
        // Slot 6 held a LocalLogger, which is defined nowhere and named only here.
        SnapAdKit snapAdKit = (SnapAdKit) scope.get(Reflection.getOrCreateKotlinClass(SnapAdKit.class), null, null);
        loggers[7] = new SnapAdLogger(snapAdKit);
        // The debug console prints time, level and tag for each line but leaves out the thread.
        LoggerSettings.Builder builder = new LoggerSettings.Builder();
        builder.enabled = true;
        builder.showTime = true;
        builder.showLevel = true;
        builder.showTag = true;
        builder.showThread = false;
        LoggerSettings settings = builder.build();
        loggers[8] = new DebugLogger(settings);
        // filterNotNull leaves seven loggers (slots 1 to 5, 7 and 8), still in slot order, which
        // is the order the composite holds them in.
        Logger4[] nonNullLoggers = ArraysKt.filterNotNull(loggers).toArray(new Logger4[0]);
        // Arrays.copyOf hands the composite a fresh array as its vararg argument.
        return new CompositeLogger(Arrays.copyOf(nonNullLoggers, nonNullLoggers.length));
    }
}
