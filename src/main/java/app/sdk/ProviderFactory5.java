/*
 * Dependency factory that assembles an SdkComponent from sixteen injected providers. Construction
 * only stores the providers, and nothing is resolved until get is called. get delegates to create,
 * which builds a new SdkComponent on every call. Whether the dependencies inside are shared
 * between components depends on each Provider4's get.
 */
package app.sdk;

import java.util.concurrent.Executor;

public final class ProviderFactory5 implements Provider2 {
    /**
     * One provider per SdkComponent constructor argument, kept in the same order in which create
     * passes them.
     */
    public final Provider4<AppConfig> appConfigProvider;
    public final Provider4<AccountStore> accountProvider;
    public final Provider4<AuthManager> authProvider;
    public final Provider4<PinManager> pinProvider;
    public final Provider4<NetworkClient> networkProvider;
    public final Provider4<Executor> executorProvider;
    public final Provider4<AnalyticsTracker> analyticsProvider;
    public final Provider4<StorageManager> storageProvider;
    public final Provider4<SessionStore> sessionProvider;
    public final Provider4<CryptoHelper> cryptoProvider;
    public final Provider4<DatabaseManager> databaseProvider;
    public final Provider4<NotificationDispatcher> notificationProvider;
    public final Provider4<DatabaseHelper> paymentProvider;
    public final Provider4<FileManager> fileProvider;
    public final Provider4<LogWriter> logProvider;
    public final Provider4<SessionProvider> featureProvider;

    /**
     * No provider is null-checked here; a null one fails with NullPointerException only when
     * create calls get on it.
     */
    public ProviderFactory5(
            Provider4<AppConfig> appConfigProvider,
            Provider4<AccountStore> accountProvider,
            Provider4<AuthManager> authProvider,
            Provider4<PinManager> pinProvider,
            Provider4<NetworkClient> networkProvider,
            Provider4<Executor> executorProvider,
            Provider4<AnalyticsTracker> analyticsProvider,
            Provider4<StorageManager> storageProvider,
            Provider4<SessionStore> sessionProvider,
            Provider4<CryptoHelper> cryptoProvider,
            Provider4<DatabaseManager> databaseProvider,
            Provider4<NotificationDispatcher> notificationProvider,
            Provider4<DatabaseHelper> paymentProvider,
            Provider4<FileManager> fileProvider,
            Provider4<LogWriter> logProvider,
            Provider4<SessionProvider> featureProvider) {
        this.appConfigProvider = appConfigProvider;
        this.accountProvider = accountProvider;
        this.authProvider = authProvider;
        this.pinProvider = pinProvider;
        this.networkProvider = networkProvider;
        this.executorProvider = executorProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.cryptoProvider = cryptoProvider;
        this.databaseProvider = databaseProvider;
        this.notificationProvider = notificationProvider;
        this.paymentProvider = paymentProvider;
        this.fileProvider = fileProvider;
        this.logProvider = logProvider;
        this.featureProvider = featureProvider;
    }

    @Override
    public final Object get() {
        return create();
    }

    /**
     * The argument order must match SdkComponent's constructor parameter for parameter.
     * paymentProvider supplies a DatabaseHelper and featureProvider a SessionProvider, so match
     * arguments by the type parameters rather than by the field names.
     */
    public final Object create() {
        return new SdkComponent(
                appConfigProvider.get(),
                accountProvider.get(),
                authProvider.get(),
                pinProvider.get(),
                networkProvider.get(),
                executorProvider.get(),
                analyticsProvider.get(),
                storageProvider.get(),
                sessionProvider.get(),
                cryptoProvider.get(),
                databaseProvider.get(),
                notificationProvider.get(),
                paymentProvider.get(),
                fileProvider.get(),
                logProvider.get(),
                featureProvider.get());
    }
}
