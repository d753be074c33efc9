/*
 * Holds spending for a date range: the amounts spent, an optional target, and the total of those
 * amounts, worked out once in the constructor. remainingAmount compares the target with that
 * total. Equality, hashing and text use only the range, the target and the list, since the total
 * follows from the list.
 */
package app.sdk;

import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalSpendingAmount {


    public final ClosedRange<LocalDateTime> dateRange;


    public final List<CurrencyAmount> totalSpent;


    /**
     * Holds the sum of totalSpent; remainingAmount subtracts it from the target.
     */
    public final CurrencyAmount remainingSpend;


    public final TargetDetails spendingTarget;



    public GlobalSpendingAmount(
            final ClosedRange<LocalDateTime> dateRange,
            final TargetDetails spendingTarget,
            final List<CurrencyAmount> totalSpent) {

        this.dateRange = dateRange;
        this.spendingTarget = spendingTarget;
        this.totalSpent = totalSpent;

        Iterable<CurrencyAmount> amounts = totalSpent;
        // The amounts are first copied, in order, into a new ArrayList.
        ArrayList<CurrencyAmount> copies = new ArrayList<>(IterablesKt.sizeOrDefault(amounts, 10));
        for (CurrencyAmount amount : amounts) {
            copies.add(amount);
        }
        // sum of all spent amounts, null when the list is empty
        CurrencyAmount sum = null;
        // Amounts are folded left to right with add, so 10, 20 and 5 give (10 + 20) + 5 = 35; a
        // single amount is used as it is.
        for (CurrencyAmount amount : copies) {
            if (sum == null) {
                sum = amount;
                continue;
            }
            sum = sum.add(amount);
        }
        this.remainingSpend = sum;
    }


    
    /**
     * Returns null when there is no target or the target has no amount, otherwise the target minus
     * the total spent; a target of 100 with 30 and 20 spent gives 100 − 50 = 50.
     */
    public final CurrencyAmount remainingAmount() {
        final CurrencyAmount targetSpending = spendingTarget != null ? spendingTarget.amount : null;
        if (targetSpending != null) {
            CurrencyAmount remainingSpending = remainingSpend;
            // With nothing spent, a zero in the target's currency is subtracted, so the result
            // equals the target.
            if (remainingSpending == null) {
                final Currency currency = targetSpending.currency;
                Intrinsics.checkNotNullParameter(currency, "currency");
                final BigDecimal zero = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                remainingSpending = new CurrencyAmount(currency, zero);
            }
            return targetSpending.subtract(remainingSpending);
        }
        return null;
    }


    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GlobalSpendingAmount)) {
            return false;
        }
        final GlobalSpendingAmount that = (GlobalSpendingAmount) o;
        if (!Intrinsics.areEqual(dateRange, that.dateRange)) {
            return false;
        }
        if (!Intrinsics.areEqual(spendingTarget, that.spendingTarget)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalSpent, that.totalSpent)) {
            return false;
        }
        return true;
    }
    

    @Override
    public final int hashCode() {
        // dateRange and totalSpent are hashed directly and must be non-null here, while a null
        // spendingTarget counts as 0.
        int result = dateRange.hashCode();
        result = 31 * result + (spendingTarget != null ? spendingTarget.hashCode() : 0);
        result = 31 * result + totalSpent.hashCode();
        return result;
    }


    @Override
    public final String toString() {
        return "GlobalSpendingAmount(" +
                "dateRange=" + dateRange +
                ", spendingTarget=" + spendingTarget +
                ", totalSpent=" + totalSpent + ')';
    }

}
