/*
 * Suspend lambda that turns one page of transaction responses into a read-only list of
 * transactions, resolving each against the supplied accounts list and the repository's current
 * currency. invoke receives the accounts, the paginated response and a continuation, copies the
 * first two into a fresh instance and runs invokeSuspend on that copy, so the original instance
 * can be reused across calls.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.transactions.json.TransactionResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "", f = "BillsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class BillsTransactionMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Set by invoke on the per-call copy; these stay null on an instance built directly, so
    // invokeSuspend must run on the copy.
    public List accounts;
    public PaginatedResponse response;
    public final FinanceDataRepository repository;

    public BillsTransactionMapper(FinanceDataRepository financeDataRepository, kotlin.coroutines.Continuation<? super BillsTransactionMapper> continuation) {
        super(3, (kotlin.coroutines.Continuation) continuation);
        this.repository = financeDataRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        BillsTransactionMapper billsTransactionMapper = new BillsTransactionMapper(this.repository, (kotlin.coroutines.Continuation) obj3);
        billsTransactionMapper.accounts = list;
        billsTransactionMapper.response = (PaginatedResponse) obj2;
        return billsTransactionMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        List list = this.accounts;
        List list2 = this.response.getResults();
        // A page with no results list maps to an empty list rather than failing.
        if (list2 == null) {
            list2 = CollectionsKt.emptyList();
        }
        FinanceDataRepository financeDataRepository = this.repository;
        ArrayList arrayList = new ArrayList(IterablesKt.sizeOrDefault(list2, 10));
        Iterator<TransactionResponse> it = list2.iterator();
        while (it.hasNext()) {
            // getCurrency is called once per transaction, not once per page.
            arrayList.add(TransactionMapper.toTransaction(it.next(), list, financeDataRepository.currencyRepository.getCurrency()));
        }
        return CollectionsKt.toList(arrayList);
    }
}
