package app.sdk;

import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpendingTargets {
    /**
     * A null amount becomes 0. Without a categoryId, the result carries target details and a null
     * date becomes an empty string.
     */
    public static final SpendingJarTarget buildTarget(GlobalSpendingTargetResponse globalSpendingTargetResponse, List<Category> list, Currency currency) {
        Intrinsics.checkNotNullParameter(globalSpendingTargetResponse, "response");
        Intrinsics.checkNotNullParameter(list, "categories");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Double d = globalSpendingTargetResponse.getAmount();
        double doubleValue = d != null ? d.doubleValue() : 0.0d;
        String str = globalSpendingTargetResponse.getId();
        Integer num = globalSpendingTargetResponse.getCategoryId();
        String str2 = globalSpendingTargetResponse.getTargetDate();
        if (num == null) {
            return new SpendingJarTarget(null, new TargetDetails(new CurrencyAmount(currency, doubleValue), str, str2 == null ? "" : str2));
        }
        CurrencyAmount currencyAmount = new CurrencyAmount(currency, doubleValue);
        Object obj = null;
        boolean z = false;
        for (Object obj2 : list) {
            // Ids match as strings, so categoryId 7 matches "7" but not "07". Exactly one category
            // must match: a second match throws IllegalArgumentException, and no match throws
            // NoSuchElementException.
            if (Intrinsics.areEqual(((Category) obj2).id, num.toString())) {
                if (!z) {
                    z = true;
                    obj = obj2;
                } else {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
            }
        }
        if (z) {
            return new SpendingJarTarget(new CategoryTarget(str, currencyAmount, (Category) obj), null);
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
