/*
 * Pairs a lower and an upper TimeRangeZero as a value. Equality and the hash use both bounds, and
 * the string form prints one bound when they match.
 */
package app.sdk;

public final class RangePair {
    public final TimeRangeZero lower;
    public final TimeRangeZero upper;

    public RangePair(TimeRangeZero timeRangeZero, TimeRangeZero timeRangeZero2) {
        this.lower = timeRangeZero;
        this.upper = timeRangeZero2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RangePair.class != obj.getClass()) {
            return false;
        }
        RangePair rangePair = (RangePair) obj;
        return this.lower.equals(rangePair.lower) && this.upper.equals(rangePair.upper);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes lower * 31 + upper, so swapping unequal bounds usually gives a different hash.
        return this.upper.hashCode() + (this.lower.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        String valueOf = String.valueOf(this.lower);
        // The upper bound is printed only when it differs from the lower one.
        String suffix;
        // E.g. bounds A and B print as "[A, B]", while equal bounds print as "[A]".
        if (this.lower.equals(this.upper)) {
            suffix = "";
        } else {
            String valueOf2 = String.valueOf(this.upper);
            suffix = TwoPartConcat.join(new StringBuilder(valueOf2.length() + 2), ", ", valueOf2);
        }
        // The capacity is only a size hint for the brackets, the lower text and the suffix. The
        // result does not depend on it.
        StringBuilder sb = new StringBuilder(valueOf.length() + 2 + String.valueOf(suffix).length());
        return FourPartConcat.join(sb, "[", valueOf, suffix, "]");
    }
}
