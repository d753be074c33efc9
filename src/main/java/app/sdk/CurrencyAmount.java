/*
 * A money value that pairs a currency with a BigDecimal amount, with arithmetic that refuses to
 * mix currencies. Every operation returns a new instance through copyWith or the constructor and
 * leaves the original unchanged. Divisions round HALF_EVEN, either to the currency's fraction
 * digits or to a given scale. equals compares currency and amount including scale, while compareTo
 * compares amounts only.
 */
package app.sdk;

import java.math.BigDecimal;
import java.math.RoundingMode;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrencyAmount
        implements Comparable<CurrencyAmount> {

    public final Currency currency;
    public final BigDecimal amount;

    public CurrencyAmount(Currency currency, BigDecimal amount) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.currency = currency;
        this.amount = amount;

        // Lazily computes the amount in minor units; the result is not kept
        final class MinorUnitsInitializer extends Lambda implements Function0 {
            public MinorUnitsInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CurrencyAmount self = CurrencyAmount.this;
                BigDecimal currentAmount = self.amount;
                Currency currentCurrency = self.currency;
                BigDecimal scaled = currentAmount.movePointRight(currentCurrency.fractionDigits);
                BigDecimal rounded = scaled.setScale(
                        currentCurrency.fractionDigits,
                        RoundingMode.HALF_EVEN);
                Intrinsics.checkNotNullExpressionValue(rounded,
                        "this.movePointRight(curr\u2026, RoundingMode.HALF_EVEN)");
                return rounded.longValue();
            }
        }
        kotlin.LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new MinorUnitsInitializer());
    }

    // Convenience constructor from double
    public CurrencyAmount(Currency currency, double amount) {
        // The double goes through String.valueOf, so 0.1 becomes BigDecimal 0.1 with scale 1, not
        // the long binary expansion that new BigDecimal(double) would give.
        this(currency, new BigDecimal(String.valueOf(amount)));
        Intrinsics.checkNotNullParameter(currency, "currency");
    }

    /**
     * Uses BigDecimal.ZERO, which has scale 0, so under equals it matches another zero only if
     * that one also has scale 0.
     */
    public static CurrencyAmount zero(Currency currency) {
        return new CurrencyAmount(currency, BigDecimal.ZERO);
    }

    /**
     * The static form used by the arithmetic methods; the amount is not checked here, but the
     * constructor rejects null.
     */
    public static CurrencyAmount copyWith(CurrencyAmount self, BigDecimal amount) {
        Currency currency = self.currency;
        Intrinsics.checkNotNullParameter(currency, "currency");
        return new CurrencyAmount(currency, amount);
    }

    /** The same currency with another amount (the amount step's typed amount). */
    public CurrencyAmount copyWith(BigDecimal amount) {
        return copyWith(this, amount);
    }

    public CurrencyAmount add(CurrencyAmount other) {
        Intrinsics.checkNotNullParameter(other, "other");
        if (!Intrinsics.areEqual(this.currency, other.currency)) {
            throw new IllegalArgumentException("Cannot add amounts of different currencies");
        }
        // The sum keeps the larger scale of the two amounts, so 1.5 + 2.25 gives 3.75.
        BigDecimal sum = this.amount.add(other.amount);
        Intrinsics.checkNotNullExpressionValue(sum, "this.add(other)");
        return copyWith(this, sum);
    }

    public CurrencyAmount subtract(CurrencyAmount other) {
        Intrinsics.checkNotNullParameter(other, "other");
        if (!Intrinsics.areEqual(this.currency, other.currency)) {
            throw new IllegalArgumentException("Cannot subtract amounts of different currencies");
        }
        BigDecimal difference = this.amount.subtract(other.amount);
        Intrinsics.checkNotNullExpressionValue(difference, "this.subtract(other)");
        return copyWith(this, difference);
    }

    /**
     * Returns this same object when the amount is zero or positive, so no new instance is made.
     */
    public CurrencyAmount abs() {
        if (this.isNegative()) {
            BigDecimal absolute = this.amount.abs();
            Intrinsics.checkNotNullExpressionValue(absolute, "amount.abs()");
            return copyWith(this, absolute);
        }
        return this;
    }

    /**
     * The product's scale is the sum of both scales and is not rounded: 10.25 times 1.5f gives
     * 15.375, one digit more than a two-digit currency holds.
     */
    public CurrencyAmount multiplyByFloat(float other) {
        BigDecimal multiplier = new BigDecimal(String.valueOf(other));
        BigDecimal product = this.amount.multiply(multiplier);
        Intrinsics.checkNotNullExpressionValue(product, "this.amount.multiply(other.toBigDecimal())");
        return new CurrencyAmount(this.currency, product);
    }

    public CurrencyAmount multiplyByDouble(double other) {
        BigDecimal multiplier = new BigDecimal(String.valueOf(other));
        BigDecimal product = this.amount.multiply(multiplier);
        Intrinsics.checkNotNullExpressionValue(product, "this.amount.multiply(other.toBigDecimal())");
        return new CurrencyAmount(this.currency, product);
    }

    /**
     * Throws on a currency mismatch or a divisor that is exactly zero; the zero check uses no
     * tolerance, so a divisor of 0.001 passes. The quotient has the given scale, so 10 / 3 at
     * scale 2 gives 3.33.
     */
    public BigDecimal divide(CurrencyAmount other, int scale) {
        Intrinsics.checkNotNullParameter(other, "other");
        if (!Intrinsics.areEqual(this.currency, other.currency)) {
            throw new IllegalArgumentException("Cannot divide amounts of different currencies");
        }
        if (!(!other.isZero(false))) {
            throw new IllegalArgumentException("Cannot divide by zero");
        }
        BigDecimal quotient = this.amount.divide(other.amount, scale, RoundingMode.HALF_EVEN);
        Intrinsics.checkNotNullExpressionValue(quotient, "this.amount.divide(other\u2026, RoundingMode.HALF_EVEN)");
        return quotient;
    }

    /**
     * Uses the currency's fraction digits as the scale before converting to float, so for a
     * two-digit currency 1 / 3 gives 0.33f.
     */
    public float divideAsFloat(CurrencyAmount other) {
        return this.divide(other, this.currency.fractionDigits).floatValue();
    }

    /**
     * Uses the float's String form as the divisor and rounds to the currency's fraction digits, so
     * 10.00 / 3f gives 3.33.
     */
    public CurrencyAmount divideByFloat(float other) {
        if (!(other != 0.0f)) {
            throw new IllegalArgumentException("Cannot divide by 0");
        }
        BigDecimal divisor = new BigDecimal(String.valueOf(other));
        BigDecimal result = this.amount.divide(divisor, this.currency.fractionDigits, RoundingMode.HALF_EVEN);
        Intrinsics.checkNotNullExpressionValue(result, "newAmount");
        return new CurrencyAmount(this.currency, result);
    }

    public boolean isPositive() {
        return this.amount.compareTo(BigDecimal.ZERO) > 0;
    }

    public boolean isNegative() {
        return this.amount.compareTo(BigDecimal.ZERO) < 0;
    }

    /**
     * With tolerance, any amount within plus or minus 0.005 (inclusive) counts as zero, so 0.005
     * does and 0.0051 does not. Without tolerance, compareTo is used, so 0.00 counts as zero
     * whatever its scale.
     */
    public boolean isZero(boolean withTolerance) {
        if (withTolerance) {
            BigDecimal tolerance = new BigDecimal(String.valueOf(0.005));
            return this.amount.abs().compareTo(tolerance) <= 0;
        }
        return this.amount.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * The currency is ignored, so amounts in different currencies compare by number alone. Here
     * 1.0 and 1.00 compare as equal, even though equals says they differ.
     */
    @Override
    public int compareTo(CurrencyAmount other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return this.amount.compareTo(other.amount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurrencyAmount)) {
            return false;
        }
        CurrencyAmount other = (CurrencyAmount) o;
        if (!Intrinsics.areEqual(this.currency, other.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, other.amount)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals, because BigDecimal.hashCode depends on scale just as equals does.
     */
    @Override
    public int hashCode() {
        return this.currency.hashCode() * 31 + this.amount.hashCode();
    }

    @Override
    public String toString() {
        return "CurrencyAmount(currency=" + this.currency + ", amount=" + this.amount + ")";
    }
}
