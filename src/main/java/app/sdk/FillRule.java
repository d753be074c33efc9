/*
 * Wraps an int fill-rule code; equality and hash depend only on that int.
 */
package app.sdk;

public final class FillRule {
    public final int value;

    public FillRule(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object t) {
        return t instanceof FillRule && this.value == ((FillRule) t).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        // Code 0 prints NonZero, code 1 prints EvenOdd, and any other code prints Unknown.
        if (this.value == 0) {
            return "NonZero";
        }
        return this.value == 1 ? "EvenOdd" : "Unknown";
    }
}
