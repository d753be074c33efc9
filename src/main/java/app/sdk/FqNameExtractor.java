/*
 * Function mapping a package fragment to its fully qualified name; the shared instance serves
 * wherever such a mapper is needed.
 */
package app.sdk;

public final class FqNameExtractor extends Lambda implements Function1 {
    public static final FqNameExtractor instance = new FqNameExtractor(1);

    public FqNameExtractor(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object packageFragment) {
        PackageFragment it = (PackageFragment) packageFragment;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getFqName();
    }
}
