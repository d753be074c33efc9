/*
 * Builds a SpendingJarTarget from a global spending target response. Without a category id the
 * result holds only target details (amount, id, date); with one it holds only a CategoryTarget
 * tied to the single category whose id string equals that id.
 */
package app.sdk;

import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpendingTargets {
    public static final SpendingJarTarget buildTarget(GlobalSpendingTargetResponse response, List<Category> categories, Currency currency) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Double amount = response.getAmount();
        // A missing amount becomes 0.0, so both branches get a CurrencyAmount.
        double doubleValue = amount != null ? amount.doubleValue() : 0.0d;
        String id = response.getId();
        Integer categoryId = response.getCategoryId();
        String targetDate = response.getTargetDate();
        if (categoryId == null) {
            // A missing target date becomes an empty string.
            return new SpendingJarTarget(null, new TargetDetails(new CurrencyAmount(currency, doubleValue), id, targetDate == null ? "" : targetDate));
        }
        CurrencyAmount currencyAmount = new CurrencyAmount(currency, doubleValue);
        Object match = null;
        boolean found = false;
        // Category ids are compared as strings, e.g. categoryId 7 matches a Category with id "7".
        // A second match throws IllegalArgumentException and no match throws
        // NoSuchElementException, so the list must contain exactly one match.
        for (Object candidate : categories) {
            if (Intrinsics.areEqual(((Category) candidate).id, categoryId.toString())) {
                if (!found) {
                    found = true;
                    match = candidate;
                } else {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
            }
        }
        if (found) {
            return new SpendingJarTarget(new CategoryTarget(id, currencyAmount, (Category) match), null);
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
