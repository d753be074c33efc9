/*
 * zzb picks what to build by type. 0 wraps the fng provider's product in use. 1 builds tue from
 * the que provider's product and h8e.f. Any other value builds wkf on h8e.a.
 */
package app.sdk;

public final class ServiceFactory4 implements cng {
    public final int type;
    public final kng provider;

    public ServiceFactory4(kng provider, int i) {
        this.type = i;
        this.provider = provider;
    }

    @Override
    public final Object zzb() {
        int i = this.type;
        kng provider = this.provider;
        switch (i) {
            case 0:
                return new use(((fng) provider).zzb());
            case 1:
                return new tue((que) provider.zzb(), h8e.f);
            default:
                g8e executor = h8e.a;
                a6c.i(executor);
                return new wkf(executor);
        }
    }
}
