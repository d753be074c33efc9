/*
 * Serves as a Logger3 key that is also its own value and carries no fields; INSTANCE is a shared
 * copy built through the int constructor, whose argument is ignored. hashCode hashes a fixed
 * array, so every instance returns the same hash.
 */
package app.sdk;

import java.util.Arrays;

public final class NoArgsKey implements Logger3.Key, Logger3.Key.Value {
    public static final NoArgsKey INSTANCE = new NoArgsKey(0);

    public NoArgsKey() {
    }

    public NoArgsKey(int unused) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoArgsKey)) {
            return false;
        }
        return EqualityHelper.equal(null, null) && EqualityHelper.equal(null, null) && EqualityHelper.equal(null, null) && EqualityHelper.equal(null, null) && EqualityHelper.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
    }
}
