/*
 * Three-argument suspend block that builds a transaction from a bill list and a transaction
 * response, using the repository's current currency. Each invoke call creates a fresh instance
 * with the new continuation, stores the two inputs on that instance and runs its body at once. The
 * bills and response fields therefore belong to that one run only.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.minolia.api.transactions.json.TransactionResponse;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.minolia.douughapp.bills.repository.FinanceDataRepository$trackBill$1", f = "FinanceDataRepository.kt", l = {}, m = "invokeSuspend")
public final class BillTrackingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public List bills;
    public TransactionResponse response;
    public final FinanceDataRepository repository;

    public BillTrackingCoroutine(final FinanceDataRepository repository, final Continuation<? super BillTrackingCoroutine> continuation2) {
        super(3, (Continuation) continuation2);
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object object, final Object object2, final Object object3) {
        List list = (List) object;
        TransactionResponse response = (TransactionResponse) object2;
        Continuation continuation2 = (Continuation) object3;
        // A new instance per call means two invocations never share the bills and response fields.
        BillTrackingCoroutine billTrackingCoroutine = new BillTrackingCoroutine(this.repository, continuation2);
        billTrackingCoroutine.bills = list;
        billTrackingCoroutine.response = response;
        return billTrackingCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        // Rethrows if the resume value carries a failure; the body has no suspension point and
        // returns the result directly.
        FlowFieldUtils.throwOnFailure(object);
        final List bills = this.bills;
        // The currency is read when the body runs, not when the instance is built.
        return TransactionMapper.toTransaction(this.response, bills, this.repository.currencyRepository.getCurrency());
    }
}
