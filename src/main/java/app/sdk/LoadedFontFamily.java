/*
 * Font family value whose instances all compare equal to one another and whose text form reports a
 * null typeface.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedFontFamily extends FontStyle2 {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object of another class is unequal, whatever its contents.
        if (!(obj instanceof LoadedFontFamily)) {
            return false;
        }
        ((LoadedFontFamily)obj).getClass();
        if (!Intrinsics.areEqual(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "LoadedFontFamily(typeface=null)";
    }
}
