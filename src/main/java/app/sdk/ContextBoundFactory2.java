/*
 * Supplies a new ContextBoundInstance on each get call, built from the shared
 * ConfigStoreHolder.store, an Android Context and an AppConfig, each read at call time.
 */
package app.sdk;
import java.util.Objects;

import android.content.Context;

public final class ContextBoundFactory2 implements Provider2 {
    public final Provider4<Context> contextProvider;
    public final Provider4<AppConfig> appConfigProvider;

    public ContextBoundFactory2(Provider4 contextProvider, AppConfigSource appConfigSource) {
        this.contextProvider = contextProvider;
        this.appConfigProvider = appConfigSource;
    }

    @Override
    public final Object get() {
        ConfigStore configStore = ConfigStoreHolder.store;
        // Throws NullPointerException if ConfigStoreHolder.store has not been set before get is
        // called.
        Objects.requireNonNull(configStore);
        // Both providers are cast to their concrete classes, so passing any other Provider4
        // implementation fails with ClassCastException here.
        Context context = ((ContextSource2) this.contextProvider).get();
        AppConfig appConfig = ((AppConfigSource) this.appConfigProvider).get();
        return new ContextBoundInstance(configStore, context, appConfig);
    }
}
