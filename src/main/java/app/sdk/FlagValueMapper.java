package app.sdk;

import kotlin.jvm.functions.Function1;

/** Reads the key's value map afresh from the store each time its flag is read or changes. */
public final class FlagValueMapper implements Function1<String, Object> {
    private final LaunchDarklyConfigStore store;
    private final FeaturedEtfUrls key;

    public FlagValueMapper(LaunchDarklyConfigStore store, FeaturedEtfUrls key) {
        this.store = store;
        this.key = key;
    }

    @Override
    public Object invoke(String flagKey) {
        return store.getExtras(key);
    }
}
