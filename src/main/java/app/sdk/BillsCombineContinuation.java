/*
 * Combines the bills gathered so far with one page of bill-group responses into a list of mapped
 * bills, as a three-argument coroutine lambda. invoke builds a fresh instance per call, stores the
 * first two arguments in its fields and runs invokeSuspend straight away, which returns the list
 * without suspending. Each group is mapped with the accumulated bills and the currency read from
 * the repository.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.minolia.api.bills.json.BillGroupResponse;
import com.minolia.api.common.json.PaginatedResponse;

import java.util.ArrayList;
import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.minolia.douughapp.bills.repository.BillsRepositoryImpl$getAllBills$1$1", f = "BillsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class BillsCombineContinuation extends SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public List accumulatedBills;
    public PaginatedResponse responsePage;
    public final FinanceDataRepository this$0;

    // Arity 3 matches the two data arguments plus the continuation passed to invoke.
    public BillsCombineContinuation(FinanceDataRepository financeDataRepository, Continuation<? super BillsCombineContinuation> continuation2) {
        super(3, (Continuation) continuation2);
        this.this$0 = financeDataRepository;
    }

    @Override
    public final Object invoke(Object bills, Object page, Object continuation) {
        List list = (List) bills;
        PaginatedResponse response = (PaginatedResponse) page;
        Continuation continuation2 = (Continuation) continuation;
        // A new instance per call keeps the fields of separate invocations apart.
        BillsCombineContinuation billsCombineContinuation = new BillsCombineContinuation(this.this$0, continuation2);
        billsCombineContinuation.accumulatedBills = list;
        billsCombineContinuation.responsePage = response;
        return billsCombineContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        List accumulatedBills = this.accumulatedBills;
        List results = this.responsePage.getResults();
        // A page whose results are null maps to an empty list rather than failing.
        Iterable iterable = (Iterable) (results == null ? kotlin.collections.CollectionsKt.emptyList() : results);
        ArrayList arrayList = new ArrayList<>(IterablesKt.sizeOrDefault(iterable, 10));
        for (BillGroupResponse response : (Iterable<BillGroupResponse>) iterable) {
            arrayList.add(BillMapper.toBill(response, accumulatedBills, this.this$0.currencyRepository.getCurrency()));
        }
        return arrayList;
    }
}
