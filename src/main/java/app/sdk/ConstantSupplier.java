/*
 * Resolves a fixed value by kind: kind 0 gives the ad-type string, and any other kind gives the
 * shared Singletons instance after a null check.
 */
package app.sdk;

public final class ConstantSupplier implements Provider2 {
    public final int kindId;

    public ConstantSupplier(int n) {
        this.kindId = n;
    }

    @Override
    public final Object resolve() {
        switch (this.kindId) {
            case 0:
                return "app_open_ad";
            default: {
                var l = Singletons.instance;
                ProviderChecks.checkNotNull(l);
                return l;
            }
        }
    }
}
