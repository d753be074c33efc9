/*
 * Sorts MonthlySpendingItem entries by amount, largest first, by passing the second item's amount
 * before the first's.
 */
package app.sdk;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class DescendingAmountComparator<T> implements Comparator {
   @Override
   public final int compare(Object t1, Object t2) {
      return ComparisonsKt.compareValues(((SpendingOverview.Section.MonthlySpendingItem) t2).amount,
            ((SpendingOverview.Section.MonthlySpendingItem) t1).amount);
   }
}
