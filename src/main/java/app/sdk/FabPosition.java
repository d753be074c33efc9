/*
 * Value type around an int position, with equality and hash code both based only on that int.
 */
package app.sdk;

public final class FabPosition {
    public final int value;

    public FabPosition(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean sameType = obj instanceof FabPosition;
        int i = this.value;
        if (sameType) {
            return i == ((FabPosition) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        int i = this.value;
        // Only 0 prints as Center; any other value prints as End, e.g. 1, 5 or -1 all give
        // FabPosition.End.
        return i == 0 ? "FabPosition.Center" : "FabPosition.End";
    }
}
