/*
 * Process-wide singleton holding three stores that are created once at class initialization;
 * BundleSourceSupplier reads its disable flag from tertiaryStore.
 */
package app.sdk;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public final PrimaryStore primaryStore = new PrimaryStore();
    public final SecondaryStore secondaryStore = new SecondaryStore();
    public final FlagStore tertiaryStore = new FlagStore();
}
