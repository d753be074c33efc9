/*
 * Singleton marker with hash code 0 for every instance. It is equal to itself, and for any other
 * NullMarker equality is decided by xwc.i(null, null).
 */
package app.sdk;

public final class NullMarker {
    public static final NullMarker INSTANCE = new NullMarker();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                Class otherClass = other.getClass();
                // Compares the exact class instead of using instanceof, so only objects whose
                // runtime class is NullMarker itself can be equal.
                if (NullMarker.class == otherClass) {
                    NullMarker marker = (NullMarker) other;
                    return xwc.i(null, null);
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return 0;
    }

}
