/*
 * Builds the app's OkHttp client and holds the Koin qualifiers that name the region and base-URL
 * bindings. createHttpClient sets up a per-session disk cache and a user agent, gives every
 * timeout the same default, and installs a dispatcher. It then chains the interceptors in order:
 * user agent, fraud detection, and authentication last when a sync manager is supplied.
 */
package app.sdk;

import android.content.Context;
import android.os.Build;

import com.minolia.douughapp.fraud.SardineFraudDetector;

import java.time.Duration;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;

public final class HttpClientFactory {
    public static final StringQualifier getRegionKey() {
        return regionKey;
    }
    public static final StringQualifier getBaseUrlKey() {
        return baseUrlKey;
    }
    public static final StringQualifier baseUrlKey;
    public static final StringQualifier regionKey;
    public static final TypeQualifier regionSettingKey;
    public static final TypeQualifier dynamicRegionSettingKey;
    public static final StringQualifier getDynamicRegionKey() {
        return dynamicRegionKey;
    }
    public static final StringQualifier dynamicRegionKey;

    static {
        // The qualifiers are built once when the class loads, and the two type qualifiers are
        // keyed on the Kotlin class of each setting type.
        regionSettingKey = new TypeQualifier(Reflection.getOrCreateKotlinClass(RegionSetting.class));
        dynamicRegionSettingKey = new TypeQualifier(Reflection.getOrCreateKotlinClass(DynamicRegionSetting.class));
        regionKey = new StringQualifier("region");
        baseUrlKey = new StringQualifier("base url");
        dynamicRegionKey = new StringQualifier("dynamic region");
    }

    /**
     * sessionId chooses the cache directory, so each session gets its own cache; a null
     * syncManager leaves authentication out.
     */
    public static final OkHttpClient createHttpClient(
        final Context context, final String sessionId, final ApiUrlProvider serverEnvironment,
        Logger4 logger, final SyncManager syncManager,
        SardineFraudDetector sardineFraudDetector
        ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(serverEnvironment, "serverEnvironment");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(sardineFraudDetector, "sardineFraudDetector");
        File file = new File(context.getCacheDir(), "http_cache_"+sessionId);
        // Creates the cache directory before the cache uses it; the result of mkdirs is not
        // checked.
        file.mkdirs();
        StringBuilder buildUserAgent = new StringBuilder("Android; API");
        int sdkInt = Build.VERSION.SDK_INT;
        buildUserAgent.append(sdkInt);
        // For API level 33 the user agent begins with Android; API33; followed by the fixed
        // package and version text.
        String userAgent = buildUserAgent+"; com.minolia.douughapp; Version 3.3.3329";
        final class MessageLogger extends Lambda implements Function1 {
            public MessageLogger() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                var message = (String) value;
                Intrinsics.checkNotNullParameter(message, "message");
                logger.log(
                        new LogEvent(
                                new MessageEvent(message),
                                new ErrorEvent(message, null),
                                new NonFatalEvent(message, null)));
                return Unit.INSTANCE;
            }
        }
        new MessageLogger();
        var fraudDetectionInterceptors = CollectionsKt.listOf(sardineFraudDetector.submitFlow);

        Intrinsics.checkNotNullParameter(userAgent, "userAgent");

        final var builder = new OkHttpClient.Builder();
        // The disk cache is capped at 5242880 bytes, which is 5 MiB.
        builder.cache(new Cache(file, 5242880L));
        builder.retryOnConnectionFailure(true);
        final Duration timeout = TimeoutDefaults.DEFAULT_TIMEOUT;
        Intrinsics.checkNotNullExpressionValue(timeout, "DEFAULT_TIMEOUT_DURATION");
        // One default duration, converted to milliseconds, sets the connect, read, write and
        // whole-call timeouts.
        final var longTimeout = timeout.toMillis();
        final var timeUnit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(longTimeout, timeUnit);
        builder.readTimeout(timeout.toMillis(), timeUnit);
        builder.callTimeout(timeout.toMillis(), timeUnit);
        builder.writeTimeout(timeout.toMillis(), timeUnit);
        var dispatcherConfig = new Dispatcher();
        // Takes a fresh dispatcher's own request limit, checks that it is at least 1, and writes
        // it back unchanged.
        int maxRequests = dispatcherConfig.getMaxRequests();
        if (maxRequests < 1) {
            String message = Intrinsics.stringPlus(
                    "max < 1: ",
                    maxRequests
            );
            throw new IllegalArgumentException(message.toString());
        }
        dispatcherConfig.setMaxRequests(maxRequests);
        builder.dispatcher(dispatcherConfig);
        // Interceptors run in the order they are added, so the user agent is set before the fraud
        // and authentication steps see the request.
        builder.addInterceptor(new UserAgentInterceptor(userAgent));
        List interceptorList = fraudDetectionInterceptors;
        {
            Iterator iterator = interceptorList.iterator();

            while (iterator.hasNext()) {
                // Each element of the list must be an Interceptor.
                Interceptor interceptor = (Interceptor) iterator.next();
                builder.addInterceptor(interceptor);
            }
        }

        if (syncManager != null) {
            // The same object answers authentication challenges and also intercepts every request.
            final var authenticator = new OkHttpAuthenticator(syncManager);
            builder.authenticator(authenticator);
            builder.addInterceptor(authenticator);
        }

        return builder.build();
    }
}
