/*
 * A closed interval of doubles that includes both ends. The range is empty whenever start is not
 * <= endInclusive, which also covers any NaN bound. All empty ranges are equal to one another and
 * hash to -1, while non-empty ranges compare by their exact bounds. contains and lessThanOrEquals
 * accept any Number and compare its double value.
 */
package app.sdk;

public final class DoubleClosedRange implements ClosedRange {
    public final double start;
    public final double endInclusive;

    public DoubleClosedRange(double d, double d2) {
        this.start = d;
        this.endInclusive = d2;
    }

    @Override
    public final boolean lessThanOrEquals(Comparable comparable, Comparable comparable1) {
        return ((Number) comparable).doubleValue() <= ((Number) comparable1).doubleValue();
    }

    @Override
    public final Comparable getStart() {
        double d = this.start;
        return Double.valueOf(d);
    }

    @Override
    public final Comparable getEndInclusive() {
        double d = this.endInclusive;
        return Double.valueOf(d);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DoubleClosedRange) {
            // Two empty ranges are equal whatever their bounds, so 3..1 equals 5..2; otherwise
            // both bounds must match.
            if (!isEmpty() || !((DoubleClosedRange) obj).isEmpty()) {
                DoubleClosedRange uVar = (DoubleClosedRange) obj;
                // When only one side is empty its bounds cannot both match the other side's, so
                // the result is false.
                if (this.start != uVar.start || this.endInclusive != uVar.endInclusive) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // The same constant for every empty range, which agrees with equals treating all of
            // them as one.
            return -1;
        }
        long doubleToLongBits = Double.doubleToLongBits(this.start);
        long doubleToLongBits2 = Double.doubleToLongBits(this.endInclusive);
        // Folds each 64-bit pattern into 32 bits by xoring its two halves, then combines start and
        // end with a multiplier of 31.
        return ((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31) + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32))));
    }

    @Override
    public final boolean isEmpty() {
        // Written as a negation so that a NaN bound, which fails every comparison, makes the range
        // empty.
        if (!(this.start <= this.endInclusive)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean contains(Comparable comparable) {
        double doubleValue = ((Number) comparable).doubleValue();
        // Both ends are included: for 1.0..2.0 the value 2.0 is contained and 2.5 is not.
        if (doubleValue < this.start || doubleValue > this.endInclusive) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.start);
        sb.append("..");
        sb.append(this.endInclusive);
        return sb.toString();
    }
}
