/*
 * Builds, on each invoke, a flow of one bill group's transactions joined with the user's
 * categories. BillGroupTransactionsCoroutine fetches the group's list in one page of up to
 * Int.MAX_VALUE items. combineInParallel pairs that list with the category store's emissions,
 * BillsTransactionMapper merges each pair, and FlowErrorHandler handles the flow's errors.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/** The transactions of one bill group, each with its category. */
public final class BillGroupTransactionsFetcher extends Lambda implements Function0 {
    public final FinanceDataRepository repository;
    public final String billGroupId;

    public BillGroupTransactionsFetcher(FinanceDataRepository repository, String billGroupId) {
        // Lambda's arity is zero, matching Function0, so invoke takes no arguments.
        super(0);
        this.repository = repository;
        this.billGroupId = billGroupId;
    }

    @Override
    public final Object invoke() {
        Flow transactions = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new BillGroupTransactionsCoroutine(repository, billGroupId)));
        Flow combined = CombineInParallelFlowKt.combineInParallel(repository.categoryStore.observeCategories(), transactions, (Function3) new BillsTransactionMapper(repository, null));
        return new ContentFlow(combined, FlowErrorHandler.INSTANCE);
    }
}
