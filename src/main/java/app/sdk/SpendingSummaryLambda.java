/*
 * Builds a TransactionCategorySpendingSummary for one date range from a pair of (spending jar
 * targets, all categories) and a paginated response of per-category spending totals. invoke copies
 * the lambda with the two inputs and runs invokeSuspend at once on the copy. invokeSuspend maps
 * each result to a CategoryOverviewState and computes exactly one global amount entry. It then
 * adds zero-amount states for visible categories that have no result, and sorts the combined list.
 * The currency is read from repository.currencyRepository for every amount it creates.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlin.ranges.ClosedRange;

import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.transactions.json.TransactionAmountByCategoryResponse;

import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

@DebugMetadata(c = "com.minolia.douughapp.transaction.repository.SpendingTargetRepositoryImpl$getSpendingSummary$1$1", f = "SpendingTargetRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class SpendingSummaryLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set only by invoke on the fresh copy; invokeSuspend dereferences both, so running it on an
    // instance that never went through invoke throws a NullPointerException.
    public Pair targets;
    public PaginatedResponse response;
    public final ClosedRange<LocalDateTime> dateRange;
    public final SpendingTargetsRepository repository;


    public SpendingSummaryLambda(SpendingTargetsRepository repository, Continuation continuation, ClosedRange dateRange) {
        super(3,continuation);
        this.dateRange = dateRange;
        this.repository = repository;

    }


    @Override
    public final Object invoke(Object pair, Object paginatedResponse, Object continuation) {
        // A new instance per call shares the captured range and repository, but this instance's
        // targets and response are never written.
        SpendingSummaryLambda anon = new SpendingSummaryLambda(this.repository,(Continuation)continuation,this.dateRange);
        anon.targets = (Pair)pair;
        anon.response = (PaginatedResponse)paginatedResponse;
        return anon.invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object arg0) {
        FlowFieldUtils.throwOnFailure(arg0);
        Pair targets = this.targets;
        PaginatedResponse response = this.response;
        // The first element is cast to SpendingJarTarget items and the second to Category items in
        // the helper methods below.
        List spendingJarTargets = (List)targets.getFirst();
        List allCategories = (List)targets.getSecond();
        List results = response.getResults();
        List emptyList = CollectionsKt.emptyList();
        // A null results list is treated as empty, giving no spent states.
        Iterable iterable = (Iterable)(results == null ? emptyList : results);
        ArrayList<CategoryOverviewState> spentStates = new ArrayList<>(IterablesKt.sizeOrDefault(iterable,10));
        for (Object object1 : iterable) {
            TransactionAmountByCategoryResponse it = (TransactionAmountByCategoryResponse)object1;
            // A result whose category id matches no category, or more than one, throws and aborts
            // the whole summary.
            spentStates.add(mapToCategoryOverviewState(dateRange, it, spendingJarTargets, allCategories, repository.currencyRepository.getCurrency()));
        }
        List globalAmounts;
        List results2 = response.getResults();
        Collection collection2 = (Collection)results2;
        // With no results, a single zero amount is used instead, so the summary always holds
        // exactly one GlobalSpendingAmount entry.
        if (collection2 != null && !collection2.isEmpty()) {
            Iterable amountResponses = (Iterable)(results2 != null ? results2 : emptyList);
            ArrayList<CurrencyAmount> amounts = new ArrayList<>(IterablesKt.sizeOrDefault(amountResponses, 10));
            for (Object object1 : amountResponses) {
                TransactionAmountByCategoryResponse it = (TransactionAmountByCategoryResponse)object1;
                Currency currency = repository.currencyRepository.getCurrency();
                // Totals are stored as absolute values, so a total of -12.5 becomes 12.5.
                double abs = Math.abs(it.getAmountTotal());
                amounts.add(new CurrencyAmount(currency,abs));
            }
            // One CurrencyAmount per result goes into a single GlobalSpendingAmount.
            globalAmounts = CollectionsKt.listOf(mapToGlobalAmountSpending(dateRange,spendingJarTargets, amounts));
        } else {
            Currency currency = repository.currencyRepository.getCurrency();
            BigDecimal bigDecimal = BigDecimal.ZERO;
            List balance = CollectionsKt.listOf(new CurrencyAmount(currency, bigDecimal));
            globalAmounts = CollectionsKt.listOf(mapToGlobalAmountSpending(dateRange,spendingJarTargets, balance));
        }
        ArrayList<Category> categories = new ArrayList<>();
        for (Object object1 : (Iterable)allCategories) {
            Category it = (Category)object1;
            // Hidden categories never get a zero entry, but they can still appear through
            // spentStates.
            if (it.isVisible) {
                categories.add(it);
            }
        }
        // Selected categories that have no spending in the results
        ArrayList<Category> arrayList = new ArrayList<>();
        outer:
        for (Category it : categories) {
            // A category is skipped when any spent state has the same id. For example, with
            // visible ids A, B, C and spending only for B, zero states are made for A and C.
            if (!spentStates.isEmpty()) {
                for (CategoryOverviewState state : spentStates) {
                    if (Intrinsics.areEqual(state.category.id, it.id)) {
                        continue outer;
                    }
                }
            }
            arrayList.add(it);
        }
        ArrayList<CategoryOverviewState> zeroStates = new ArrayList<>(IterablesKt.sizeOrDefault(arrayList, 10));
        for (Category category : arrayList) {
            Currency currency = repository.currencyRepository.getCurrency();
            BigDecimal bigDecimal = BigDecimal.ZERO;
            CategoryTarget categorySpendingTarget =  getCategoryTarget(spendingJarTargets, category.id);
            // The transaction count is 0 and the target is looked up the same way as for spent
            // categories.
            zeroStates.add(new CategoryOverviewState(dateRange, category, categorySpendingTarget, new CurrencyAmount(currency, bigDecimal), 0));
        }
        // Concatenation order only matters for ties, since the final order comes from
        // CategoryOverviewState's natural ordering.
        List states = CollectionsKt.sorted(CollectionsKt.plus(zeroStates, spentStates));
        return new TransactionCategorySpendingSummary(dateRange, states, globalAmounts);

    }



    // Matches the response's category id after String.valueOf, so a numeric id 7 matches a
    // category whose id is "7". The match must be unique: none throws NoSuchElementException, and
    // two throw IllegalArgumentException.
    private  CategoryOverviewState mapToCategoryOverviewState(ClosedRange<LocalDateTime> dateRange, TransactionAmountByCategoryResponse response, List spendingJarTargets, List allCategories, Currency currency) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(spendingJarTargets, "spendingJarTargets");
        Intrinsics.checkNotNullParameter(allCategories, "allCategories");
        Intrinsics.checkNotNullParameter(currency, "currency");
        String string = String.valueOf(response.getCategoryId());
        boolean found = false;
        Category category = null;
        for (Object object : (Iterable)allCategories) {
            if (Intrinsics.areEqual(((Category)object).id, string)) {
                if (found) {
                    throw new IllegalArgumentException("Collection contains more than one matching element.");
                }
                found = true;
                category = (Category)object;
            }
        }
        if (!found) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        CategoryTarget categorySpendingTarget = getCategoryTarget(spendingJarTargets, string);
        // The total is made positive as in the global amounts, and the transaction count is
        // narrowed to int.
        return new CategoryOverviewState(dateRange, category, categorySpendingTarget, new CurrencyAmount(currency, Math.abs(response.getAmountTotal())), (int)response.getTransactionCount());
    }

    // Only jar targets that carry a global target count, and a single one is taken from them
    // (none while only category targets are set).
    private  GlobalSpendingAmount mapToGlobalAmountSpending(ClosedRange<LocalDateTime> dateRange, List spendingJarTargets, List amounts) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        Intrinsics.checkNotNullParameter(spendingJarTargets, "spendingJarTargets");
        Intrinsics.checkNotNullParameter(amounts, "amounts");
        ArrayList<SpendingJarTarget> withGlobalTarget = new ArrayList<>();
        for (Object object : (Iterable)spendingJarTargets) {
            SpendingJarTarget target = (SpendingJarTarget)object;
            if (target.globalTarget != null) {
                withGlobalTarget.add(target);
            }
        }
        ArrayList<TargetDetails> globalTargets = new ArrayList<>(IterablesKt.sizeOrDefault(withGlobalTarget, 10));
        for (SpendingJarTarget target : withGlobalTarget) {
            globalTargets.add(target.globalTarget);
        }
        // singleOrNull also returns null when two or more jars carry a global target, so no target
        // is shown in that case.
        return new GlobalSpendingAmount(dateRange, CollectionsKt.singleOrNull(globalTargets), amounts);
    }

    // Returns the category target of the first jar, in list order, whose target category id equals
    // categoryId. Jars without a category target are ignored, and null is returned when nothing
    // matches.
    private  CategoryTarget getCategoryTarget(List spendingJarTargets, String categoryId) {
        ArrayList<CategoryTarget> categoryTargets = new ArrayList<>();
        for (Object object : (Iterable)spendingJarTargets) {
            CategoryTarget categoryTarget = ((SpendingJarTarget)object).categoryTarget;
            if (categoryTarget != null) {
                categoryTargets.add(categoryTarget);
            }
        }
        for (CategoryTarget categoryTarget : categoryTargets) {
            if (Intrinsics.areEqual(categoryTarget.category.id, categoryId)) {
                return categoryTarget;
            }
        }
        return null;
    }
}
