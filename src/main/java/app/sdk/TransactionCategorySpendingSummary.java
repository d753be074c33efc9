/*
 * Spending summary for a date range. It holds per-category overview states and global spending
 * amounts, and it lazily derives two values from the category list: whether any category has a
 * missing amount, and the total of all category amounts. Each derived value is computed on first
 * access and then cached. equals, hashCode and toString use only the three constructor fields and
 * never touch the cached values.
 */
package app.sdk;

import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionCategorySpendingSummary {
    public final ClosedRange<LocalDateTime> dateRange;
    public final List<CategoryOverviewState> categoryAmounts;
    public final List<GlobalSpendingAmount> globalSpendingAmount;
    /**
     * Once read, the cached result does not change. The list is held by reference, so edits to it
     * after the first read are not reflected.
     */
    public final Lazy hasMissingAmount$delegate;
    public final Lazy totalAmount$delegate;

    public TransactionCategorySpendingSummary(ClosedRange<LocalDateTime> dateRange, List<CategoryOverviewState> list, List<GlobalSpendingAmount> list2) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        this.dateRange = dateRange;
        this.categoryAmounts = list;
        this.globalSpendingAmount = list2;
        // NONE mode skips locking, so first access should come from a single thread; concurrent
        // first reads may each compute the value.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // True when at least one category carries a missingAmount value.
        final class MissingAmountCheckLambda extends Lambda implements Function0 {
            public MissingAmountCheckLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Iterable<CategoryOverviewState> amounts = (Iterable) TransactionCategorySpendingSummary.this.categoryAmounts;
                boolean isCollection = amounts instanceof Collection;
                boolean result = false;
                // An empty collection skips the scan and yields false, while an iterable that is
                // not a Collection is always iterated.
                if (!isCollection || !((Collection) amounts).isEmpty()) {
                    Iterator<CategoryOverviewState> iterator = amounts.iterator();
                    // The scan stops at the first category whose missingAmount is non-null and
                    // returns true; reaching the end returns false. For example, missing amounts
                    // [null, X, null] stop at the second element.
                    do {
                        if (!iterator.hasNext()) {
                            return result;
                        }
                    } while (iterator.next().missingAmount == null);
                    result = true;
                }
                return result;
            }
        }
        this.hasMissingAmount$delegate = LazyKt.lazy(mode, new MissingAmountCheckLambda());
        // Sum of all category amounts, or null when there are none.
        final class TotalAmountLambda extends Lambda implements Function0 {
            public TotalAmountLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Iterable<CategoryOverviewState> amounts = (Iterable) TransactionCategorySpendingSummary.this.categoryAmounts;
                // First copies each category's amount into a list sized from the iterable, with 10
                // used when no size is known, and then folds that list.
                ArrayList list = new ArrayList<>(IterablesKt.sizeOrDefault(amounts, 10));
                for (CategoryOverviewState state : amounts) {
                    list.add(state.amount);
                }
                CurrencyAmount total = null;
                for (CurrencyAmount amount : (ArrayList<CurrencyAmount>) list) {
                    // The first amount seeds the total, and each later one is combined with
                    // CurrencyAmount.add. For example, amounts 5, 3 and 2 give 5, then 8, then 10.
                    if (total == null) {
                        total = amount;
                        continue;
                    }
                    total = total.add(amount);
                }
                return total;
            }
        }
        this.totalAmount$delegate = LazyKt.lazy(mode, new TotalAmountLambda());
    }

    /** True when at least one category has a spending target. */
    public final boolean getHasMissingAmount() {
        // Unboxes the cached flag, running the scan on the first call only.
        return (Boolean) this.hasMissingAmount$delegate.getValue();
    }

    /** The sum of all category amounts, or null when there are none. */
    public final CurrencyAmount getTotalAmount() {
        // Runs the fold on the first call and returns the cached result afterwards.
        return (CurrencyAmount) this.totalAmount$delegate.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransactionCategorySpendingSummary)) {
            return false;
        }
        TransactionCategorySpendingSummary transactionCategorySpendingSummary = (TransactionCategorySpendingSummary) obj;
        return Intrinsics.areEqual(this.dateRange, transactionCategorySpendingSummary.dateRange) && Intrinsics.areEqual(this.categoryAmounts, transactionCategorySpendingSummary.categoryAmounts) && Intrinsics.areEqual(this.globalSpendingAmount, transactionCategorySpendingSummary.globalSpendingAmount);
    }

    @Override
    public final int hashCode() {
        // Seeds with dateRange's hash times 31, folds in categoryAmounts through
        // ProviderUtils.hash, and adds globalSpendingAmount's hash. This uses the same fields as
        // equals.
        return this.globalSpendingAmount.hashCode() + ProviderUtils.hash(this.categoryAmounts, this.dateRange.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TransactionCategorySpendingSummary(dateRange=");
        sb.append(this.dateRange);
        sb.append(", categoryAmounts=");
        sb.append(this.categoryAmounts);
        sb.append(", globalSpendingAmount=");
        // The helper appends the global amounts and the closing parenthesis and returns the
        // finished string.
        return StringBuilders.appendAndClose(sb, this.globalSpendingAmount, ')');
    }
}
