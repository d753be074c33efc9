/*
 * Identifiable wrapper around a PackageFragment. release does nothing, and toString prints the
 * fragment followed by the key set of the map that StorageValues reads for binaryClasses through
 * the first delegated property.
 */
package app.sdk;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PackageFragmentScope implements Identifiable {
    public final PackageFragment packageFragment;

    public PackageFragmentScope(PackageFragment packageFragment) {
        Intrinsics.checkNotNullParameter(packageFragment, "packageFragment");
        this.packageFragment = packageFragment;
    }

    @Override
    public final void release() {
    }

    @Override
    public final String toString() {
        // The value read for binaryClasses is cast to Map, so it must be a Map for toString to
        // succeed.
        return this.packageFragment + ": "
                + ((Map) StorageValues.getValue(this.packageFragment.binaryClasses,
                        PackageFragment.delegatedProperties[0])).keySet();
    }
}
