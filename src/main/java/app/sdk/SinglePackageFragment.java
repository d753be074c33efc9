/*
 * Answers lookups for exactly one fqName. h returns cd3.a only when the requested name equals the
 * stored one and null otherwise. isEmpty is always false, iteration returns bb3.a, and y delegates
 * to ip.b.b.
 */
package app.sdk;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class SinglePackageFragment implements ip {
    public final p34 fqName;

    public SinglePackageFragment(p34 fqName) {
        this.fqName = fqName;
    }

    @Override
    public final uo h(p34 fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Names are matched with equals through areEqual, not by reference.
        if (Intrinsics.areEqual(fqName, this.fqName)) {
            return cd3.a;
        }
        return null;
    }

    @Override
    public final boolean y(p34 name) {
        return ip.b.b(this, name);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Iterator<uo> iterator() {
        return bb3.a;
    }
}
