/*
 * Predicate that is true for names that are direct children of the stored name, meaning not root
 * and with a parent equal to it.
 */
package app.sdk;

public final class FqNameChildFilter extends Lambda implements Function1 {
    public final FqName fqName;

    public FqNameChildFilter(FqName fqName) {
        super(1);
        this.fqName = fqName;
    }

    @Override
    public final Object invoke(Object fqName) {
        FqName it = (FqName) fqName;
        Intrinsics.checkNotNullParameter(it, "it");
        // Root names are rejected before parent() is called.
        return Boolean.valueOf(!it.isRoot() && Intrinsics.areEqual(it.parent(), this.fqName));
    }
}
