/*
 * Builds a new AdLoaderService on each get from six providers plus a fresh ClockSource, so no
 * service is shared between calls. Four dependencies come from plain get calls. Version info and
 * the request parcel come from create, after their providers are cast to VersionInfoFactory and
 * SettingsSource.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory5 implements Provider2 {
    public final Provider4<Context> contextProvider;
    public final Provider4<VersionInfo> versionInfoProvider;
    public final Provider4<AdRequestParcel> requestParcelProvider;
    public final Provider4<Executor> executorProvider;
    public final Provider4<SignalCollector> signalCollectorProvider;
    public final Provider4<RequestTracker> requestTrackerProvider;

    public ServiceFactory5(Provider4 context, VersionInfoFactory versionInfo,
                     Provider4 requestParcel, Provider4 executor,
                     LazyProvider signalCollector, Provider4 requestTracker) {
        this.contextProvider         = context;
        this.versionInfoProvider     = versionInfo;
        this.requestParcelProvider   = requestParcel;
        this.executorProvider        = executor;
        this.signalCollectorProvider = signalCollector;
        this.requestTrackerProvider  = requestTracker;
    }

    @Override
    public final Object get() {
        Context ctx = contextProvider.get();
        VersionInfo versionInfo = ((VersionInfoFactory) versionInfoProvider).create();
        // The constructor accepts any Provider4 here, but get throws ClassCastException unless
        // that provider is a SettingsSource.
        AdRequestParcel requestParcel = ((SettingsSource) requestParcelProvider).create();
        Executor listenerExecutor = executorProvider.get();
        SignalCollector rt = signalCollectorProvider.get();
        RequestTracker tem = requestTrackerProvider.get();
        // A new clock is created on each call rather than injected.
        ClockSource ad = new ClockSource();
        return new AdLoaderService(ctx, versionInfo, requestParcel, listenerExecutor, rt, tem, ad);
    }
}
