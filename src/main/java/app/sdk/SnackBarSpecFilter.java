/*
 * Predicate that yields true, as a Boolean, when an ItemMarker's spec equals the captured
 * SnackBarSpec. The comparison uses null-safe equality, and a null marker throws from the not-null
 * check.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SnackBarSpecFilter extends Lambda implements Function1 {
    public final SnackBarSpec snackBarSpec;

    public SnackBarSpecFilter(SnackBarSpec snackBarSpec) {
        super(1);
        this.snackBarSpec = snackBarSpec;
    }

    @Override
    public final Object invoke(Object o) {
        ItemMarker it = (ItemMarker) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.getSpec(), this.snackBarSpec);
    }
}
