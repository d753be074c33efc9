/*
 * A LazyFragmentList built from a storage manager and a fragment supplier, which reports itself as
 * never empty.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyPackageFragments extends LazyFragmentList {
    public EmptyPackageFragments(StorageManager storageManager, Function0<? extends List<? extends PackageFragment>> fragments) {
        super(storageManager, fragments);
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    }

    @Override
    public final boolean isEmpty() {
        // Returns false without calling the fragment supplier, even when that supplier would yield
        // an empty list.
        return false;
    }
}
