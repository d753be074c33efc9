package app.sdk;

import android.content.Context;

import com.minolia.douughapp.logging.BranchLogger;
import com.minolia.douughapp.logging.CompositeLogger;
import com.minolia.douughapp.logging.FirebaseLogger;
import com.minolia.douughapp.logging.SentryLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.sentry.HubAdapter;

import java.util.Arrays;
import kotlin.collections.ArraysKt;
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
        // The Crashlytics, Amplitude and Snap ad kit SDKs and the debug logger's library are not
        // served, so their loggers stay out; the composite holds the Branch, Sentry and Firebase ones.
        Logger4[] loggers = new Logger4[3];
        ((Object[]) loggers)[0] = single.get(Reflection.getOrCreateKotlinClass(BranchLogger.class), null, null);
        loggers[1] = new SentryLogger(HubAdapter.getInstance());
        FirebaseAnalytics firebaseAnalyticsInstance = FirebaseAnalytics.getInstance((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
        Intrinsics.checkNotNullExpressionValue(firebaseAnalyticsInstance, "getInstance(get())");
        loggers[2] = new FirebaseLogger(firebaseAnalyticsInstance);
        Logger4[] nonNullLoggers = (Logger4[]) ArraysKt.filterNotNull(loggers).toArray(new Logger4[0]);
        return new CompositeLogger((Logger4[]) Arrays.copyOf(nonNullLoggers, nonNullLoggers.length));
    }
}
