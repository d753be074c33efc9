package app.sdk;

import android.content.Context;
import android.os.Build;

import com.minolia.douughapp.fraud.SardineFraudDetector;

import j$.time.Duration;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Builds the shared HTTP client and holds the keys for region and base-URL settings.
 */
public final class HttpClientFactory {
    public static final DefaultKey getRegionKey() {
        return regionKey;
    }
    public static final DefaultKey getBaseUrlKey() {
        return baseUrlKey;
    }
    public static final DefaultKey baseUrlKey;
    public static final DefaultKey regionKey;
    public static final TypeKey regionSettingKey;
    public static final TypeKey dynamicRegionSettingKey;
    public static final DefaultKey getDynamicRegionKey() {
        return dynamicRegionKey;
    }
    public static final DefaultKey dynamicRegionKey;

    static {
        ClassReflectionFactory factory = ReflectionSupport.factory;
        regionSettingKey = new TypeKey(factory.getOrCreateKotlinClass(RegionSetting.class));
        dynamicRegionSettingKey = new TypeKey(factory.getOrCreateKotlinClass(DynamicRegionSetting.class));
        regionKey = new DefaultKey("region");
        baseUrlKey = new DefaultKey("base url");
        dynamicRegionKey = new DefaultKey("dynamic region");
    }

    public static final HttpClient createHttpClient(
        final Context context, final String sessionId, final ApiUrlProvider serverEnvironment,
        Logger4 logger, final SyncManager syncManager,
        SardineFraudDetector sardineFraudDetector
        ) {
        RuntimeChecks.checkNotNullParameter(context, "context");
        RuntimeChecks.checkNotNullParameter(sessionId, "sessionId");
        RuntimeChecks.checkNotNullParameter(serverEnvironment, "serverEnvironment");
        RuntimeChecks.checkNotNullParameter(logger, "logger");
        RuntimeChecks.checkNotNullParameter(sardineFraudDetector, "sardineFraudDetector");
        // One cache directory per session id keeps sessions from sharing cached responses.
        File file = new File(context.getCacheDir(), "http_cache_"+sessionId);
        // The result is ignored; an existing directory is fine.
        file.mkdirs();
        StringBuilder buildUserAgent = new StringBuilder("Android; API");
        int sdkInt = Build.VERSION.SDK_INT;
        buildUserAgent.append(sdkInt);
        // For example, SDK 34 gives a user agent that begins "Android; API34;".
        String userAgent = buildUserAgent+"; com.minolia.douughapp; Version 3.3.3329";
        final class MessageLogger extends LambdaBase implements Function1 {
            public MessageLogger() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                var message = (String) value;
                RuntimeChecks.checkNotNullParameter(message, "message");
                logger.log(
                        new LogEvent(
                                new MessageEvent(message),
                                new ExceptionEvent(message, null),
                                new DebugEvent(message, null)));
                return Unit.INSTANCE;
            }
        }
        new MessageLogger();
        var fraudDetectionInterceptors = CollectionUtils.listOf(sardineFraudDetector.submitFlow);

        RuntimeChecks.checkNotNullParameter(userAgent, "userAgent");

        final var builder = new HttpClient.Builder();
        // The cache size is 5242880 bytes, which is 5 × 1024 × 1024, or 5 MiB.
        builder.cache = new Cache(file, 5242880L);
        builder.retryOnConnectionFailure = true;
        final Duration timeout = TimeoutDefaults.DEFAULT_TIMEOUT;
        RuntimeChecks.checkNotNullExpressionValue(timeout, "DEFAULT_TIMEOUT_DURATION");
        // Connect, read, call and write all use this same default timeout, in milliseconds.
        final var longTimeout = timeout.toMillis();
        final var timeUnit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(longTimeout, timeUnit);
        builder.readTimeout(timeout.toMillis(), timeUnit);
        builder.callTimeout = TimeoutConverter.convert(timeout.toMillis(), timeUnit);
        builder.writeTimeout(timeout.toMillis(), timeUnit);
        var dispatcherConfig = new DispatcherConfig();
        int maxRequests = dispatcherConfig.maxRequests();
        // At least one concurrent request is required; the limit is checked before it is stored.
        if (maxRequests < 1) {
            String message = RuntimeChecks.stringPlus(
                    maxRequests,
                    "max < 1: "
            );
            throw new IllegalArgumentException(message.toString());
        }
        // The limit is written under the config's lock.
        synchronized (dispatcherConfig) {
            dispatcherConfig.maxRequests = maxRequests;
            Unit unit = Unit.INSTANCE;
        }
        dispatcherConfig.apply();
        builder.dispatcher = dispatcherConfig;
        // Interceptors run in the order they are added: user agent first, then fraud detection,
        // then the authenticator.
        builder.addInterceptor(new UserAgentInterceptor(userAgent));
        List interceptorList = fraudDetectionInterceptors;
        {
            Iterator iterator = interceptorList.iterator();

            while (iterator.hasNext()) {
                Interceptor interceptor = (Interceptor) iterator.next();
                builder.addInterceptor(interceptor);
            }
        }

        // syncManager may be null; the client then has no token authenticator.
        if (syncManager != null) {
            final var authenticator = new TokenAuthenticator(syncManager);
            builder.authenticator = authenticator;
            // The same object serves both as authenticator and as interceptor.
            builder.addInterceptor(authenticator);
        }

        return new HttpClient(builder);
    }
}
