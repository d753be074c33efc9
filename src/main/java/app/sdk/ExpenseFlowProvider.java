package app.sdk;
import kotlin.coroutines.Continuation;

import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/**
 * Builds the expense flow for one repository and start date range.
 */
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
        Flow<Resource<List<Category>>> categories = financeDataRepository.categoryStore.stream();
        // Each invoke creates new coroutine objects, so nothing is shared between calls.
        BillGroupResponsesCoroutine billGroupResponsesCoroutine = new BillGroupResponsesCoroutine(financeDataRepository, this.$startDate, (Continuation) null);
        Flow billGroups = ApiUtilsKt.asFlow(new ResourceFromResponsePaginatedCoroutine(billGroupResponsesCoroutine, (Continuation) null));
        BillsCombineContinuation billsCombineContinuation = new BillsCombineContinuation(financeDataRepository, (Continuation) null);
        CombineTransformCoroutine transform = new CombineTransformCoroutine((Function3) billsCombineContinuation, (Continuation) null);
        // Categories and paginated bill groups feed one combined flow, and the bills continuation
        // merges the two.
        CombinedFlow combinedFlow = new CombinedFlow(categories, billGroups, transform);
        TakeFlow takeFlow = new TakeFlow(3, (Continuation) null);
        // The combined flow is wrapped as a resource flow for callers.
        return new ResourceFlow2(new ContentFlow(combinedFlow, takeFlow));
    }
}
