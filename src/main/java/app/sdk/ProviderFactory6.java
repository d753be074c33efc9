/*
 * Provider that builds a new qlf on each zzb call. It combines the fixed h8e.a value, checked by
 * a6c.i, with the current data, a package info and a request taken from the three providers.
 */
package app.sdk;

import android.content.pm.PackageInfo;

public final class ProviderFactory6 implements cng {
    public final kng<vsf> dataSupplier;
    public final kng<PackageInfo> packageInfoProvider;
    public final kng<tjg> requestProvider;

    public ProviderFactory6(bpe dataSupplier, kng packageInfoProvider, kng requestProvider) {
        this.dataSupplier = dataSupplier;
        this.packageInfoProvider = packageInfoProvider;
        this.requestProvider = requestProvider;
    }

    @Override
    public final Object zzb() {
        g8e value = h8e.a;
        a6c.i(value);
        // The request provider is cast to jtf, so any other kng passed in fails here with
        // ClassCastException.
        return new qlf(value, ((bpe) this.dataSupplier).a(), this.packageInfoProvider.zzb(), ((jtf) this.requestProvider).zzb());
    }
}
