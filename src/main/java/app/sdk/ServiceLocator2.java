/*
 * Lazily creates one API client and one settings service per instance, and wraps them in a new
 * ServiceLocator on every getServiceLocator call. Both start as UninitializedValue sentinels in
 * volatile fields and are filled by double-checked locking, so concurrent first calls build each
 * at most once. The settings service is built from the core client, so asking for the locator
 * first also creates the client.
 */
package app.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class ServiceLocator2 {
    public final Context appContext;
    public volatile Object coreComponent = new UninitializedValue();
    public volatile Object settingsComponent = new UninitializedValue();

    public ServiceLocator2(Context context) {
        this.appContext = context;
    }

    public final ApiClient getCoreComponent() {
        Object obj = this.coreComponent;
        if (obj instanceof UninitializedValue) {
            // Locks on the sentinel currently in the field, and each field has its own sentinel,
            // so the two lazy values use separate locks.
            synchronized (obj) {
                // Read again inside the lock, because another thread may have stored the client
                // while this one waited.
                obj = this.coreComponent;
                if (obj instanceof UninitializedValue) {
                    Object client = ApiHelpers.createRetrofit(createConfig());
                    ProviderChecks.reentrantCheck(this.coreComponent, client);
                    this.coreComponent = client;
                    obj = client;
                }
            }
        }
        return (ApiClient) obj;
    }

    public static HttpClient createConfig() {
        HttpClientBuilder builder = new HttpClientBuilder();
        PlaybackInfoListener playbackInfoListener = new PlaybackInfoListener(5);
        // pin every configured hash for every configured host
        for (String host : PinConfig.hosts) {
            Iterator<String> it = PinConfig.pinHashes.iterator();
            while (it.hasNext()) {
                // Every host is paired with every hash; for example, 2 hosts and 3 hashes yield 6
                // pin entries.
                String[] pins = {it.next()};
                // A null host fails here only when at least one hash exists to pair it with.
                if (host == null) {
                    throw new NullPointerException("pattern == null");
                }
                String pin = pins[0];
                ((List) playbackInfoListener.pins).add(new PinEntry(host, pin));
            }
        }
        // The LinkedHashSet drops entries equal to earlier ones and keeps insertion order.
        builder.certificatePinner = new PinSet(new LinkedHashSet<>((List) playbackInfoListener.pins), null);
        return new HttpClient(builder);
    }

    public final ServiceLocator getServiceLocator() {
        ServiceLocator serviceLocator = new ServiceLocator();
        PreferenceStore preferenceStore = new PreferenceStore();
        Context context = this.appContext;
        // Without a context, the preference store gets null preferences instead of failing.
        preferenceStore.sharedPreferences = context != null ? PreferenceManager.getDefaultSharedPreferences(context) : null;
        serviceLocator.preferenceStore = preferenceStore;
        Object obj = this.settingsComponent;
        if (obj instanceof UninitializedValue) {
            synchronized (obj) {
                obj = this.settingsComponent;
                if (obj instanceof UninitializedValue) {
                    Object service = ApiHelpers.createService(getCoreComponent());
                    ProviderChecks.reentrantCheck(this.settingsComponent, service);
                    this.settingsComponent = service;
                    obj = service;
                }
            }
        }
        SettingsService settingsService = (SettingsService) obj;
        // These helpers are created anew on every call, unlike the two cached components.
        RoomTransactionHelper transactionHelper = new RoomTransactionHelper();
        AppContextHolder contextHolder = new AppContextHolder(this.appContext);
        serviceLocator.services = new ServiceBundle(settingsService, transactionHelper, contextHolder);
        return serviceLocator;
    }
}
