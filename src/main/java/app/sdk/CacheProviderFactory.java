/*
 * Returns the CacheProvider stored in CacheModule.cacheProvider through a holder-class singleton,
 * and throws NullPointerException if that static field is still null when get is called.
 */
package app.sdk;

public final class CacheProviderFactory implements Factory {

    public static final class InstanceHolder {

        public static final CacheProviderFactory INSTANCE = new CacheProviderFactory();
    }

    @Override
    public final Object get() {
        CacheProvider provides = CacheModule.cacheProvider;
        if (provides == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provides;
    }
}
