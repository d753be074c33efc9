/*
 * Builds a bze from four providers, reading every one of them again on each zzb call. Two of the
 * values are read through fields inside the concrete ixe and hxe providers rather than through
 * zzb, and both of those values are passed to a6c.i before the bze is built.
 */
package app.sdk;

public final class DependencyFactory implements cng {
    public final kng<q2f> q2fProvider;
    public final kng<v1f> v1fProvider;
    public final kng<kje> activeViewNotifierProvider;
    public final kng<eye> nativeAdHandlerProvider;

    /**
     * The fourth argument must be an hxe and the second an ixe, because zzb casts them to those
     * types.
     */
    public DependencyFactory(kng q2fProvider, kng v1fProvider, kng activeViewNotifierProvider, hxe nativeAdHandlerProvider) {
        this.q2fProvider = q2fProvider;
        this.v1fProvider = v1fProvider;
        this.activeViewNotifierProvider = activeViewNotifierProvider;
        this.nativeAdHandlerProvider = nativeAdHandlerProvider;
    }

    @Override
    public final Object zzb() {
        final q2f q2fInstance = this.q2fProvider.zzb();
        // This cast throws ClassCastException if the v1f provider is not an ixe.
        final v1f v1fInstance = (v1f) ((ixe) this.v1fProvider).a.b;
        a6c.i(v1fInstance);
        final kje activeViewNotifier = this.activeViewNotifierProvider.zzb();
        // The native ad handler comes from the hxe's inner a provider, not from the hxe's own zzb.
        final ywe nativeAdHandler = ((hxe) this.nativeAdHandlerProvider).a.zzb();
        a6c.i(nativeAdHandler);
        return new bze(q2fInstance, v1fInstance, activeViewNotifier, nativeAdHandler);
    }
}
