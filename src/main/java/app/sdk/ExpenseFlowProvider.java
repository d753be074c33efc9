/*
 * Zero-argument lambda that builds, on each call, a flow of combined expense data for the captured
 * date range. Categories come from the repository's categoryStore. Bill groups come from a
 * BillGroupResponsesCoroutine, turned into a flow through ResourceFromResponseBlock2 and asFlow.
 * combineInParallel joins the two with BillsCombineContinuation, and the result is wrapped in
 * ContentFlow with FlowErrorHandler and then in ResourceFlow2.
 */
package app.sdk;
import kotlin.coroutines.Continuation;

import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class ExpenseFlowProvider extends Lambda implements Function0 {
    public final FinanceDataRepository this$0;
    public final ClosedRange<LocalDateTime> $startDate;

    public ExpenseFlowProvider(FinanceDataRepository financeDataRepository, ClosedRange<LocalDateTime> dateRange) {
        super(0);
        this.this$0 = financeDataRepository;
        this.$startDate = dateRange;
    }

    @Override
    public final Object invoke() {
        FinanceDataRepository financeDataRepository = this.this$0;
        Flow<Resource<List<Category>>> categories = financeDataRepository.categoryStore.observeCategories();
        BillGroupResponsesCoroutine billGroupResponsesCoroutine = new BillGroupResponsesCoroutine(financeDataRepository, this.$startDate);
        Flow billGroups = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(billGroupResponsesCoroutine));
        // Built with a null continuation and handed to combineInParallel as the Function3 that
        // joins the two flows.
        BillsCombineContinuation billsCombineContinuation = new BillsCombineContinuation(financeDataRepository, (Continuation) null);
        Flow combinedFlow = CombineInParallelFlowKt.combineInParallel(categories, billGroups, (Function3) billsCombineContinuation);
        return new ResourceFlow2(new ContentFlow(combinedFlow, FlowErrorHandler.INSTANCE));
    }
}
