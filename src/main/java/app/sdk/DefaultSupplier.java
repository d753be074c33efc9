/*
 * Singleton mtg that wraps FlagsImpl in InstanceSupplier, passes it through SupplierUtils.memoize,
 * and casts zza's result to Flags.
 */
package app.sdk;

public final class DefaultSupplier implements mtg {
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();
    public final mtg supplier = SupplierUtils.memoize(new InstanceSupplier(new FlagsImpl()));

    @Override
    public final Object zza() {
        return (Flags) this.supplier.zza();
    }
}
