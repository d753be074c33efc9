/*
 * An Annotations set with no entries: lookups return null or false, iteration yields nothing, and
 * toString gives "EMPTY".
 */
package app.sdk;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyAnnotations implements Annotations {
    @Override
    public final boolean hasAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    /**
     * Still rejects a null fqName even though every valid call returns null.
     */
    @Override
    public final PackageFragment findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override // java.lang.Iterable
    public final Iterator<PackageFragment> iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
