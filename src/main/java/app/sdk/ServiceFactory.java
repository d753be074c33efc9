/*
 * Factory that builds a zif from four providers. It takes the stream and environment values from
 * their providers' zzb. It reads the settings and Context by casting their providers to bpe and
 * ktf and calling a().
 */
package app.sdk;

import android.content.Context;

public final class ServiceFactory implements cng {
    public final kng<hkf<enf>> streamProvider;
    public final kng<vsf> settingsProvider;
    public final kng<Context> contextProvider;
    public final kng<g7e> environmentProvider;

    public ServiceFactory(kng<hkf<enf>> streamProvider, kng<vsf> settingsProvider, kng<Context> contextProvider, kng<g7e> environmentProvider) {
        this.streamProvider = streamProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object zzb() {
        hkf<enf> cachingSupplier = this.streamProvider.zzb();
        // The settings and context providers must actually be bpe and ktf instances, or these
        // casts throw ClassCastException.
        return new zif(cachingSupplier, ((bpe) this.settingsProvider).a(), ((ktf) this.contextProvider).a(), this.environmentProvider.zzb());
    }
}
