/*
 * A combining function that joins a summary amount and a transaction list into CachedTransactions.
 * invoke makes a fresh instance on each call, stores both values and runs invokeSuspend straight
 * away. invokeSuspend returns the combined object without suspending.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.minolia.douughapp.transaction.cache.TransactionByCategoryCache$get$1", f = "TransactionByCategoryCache.kt", l = {}, m = "invokeSuspend")
public final class TransactionCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public CurrencyAmount transaction;
    public List transactions;

    @Override
    public final Object invoke(Object transactionValue, Object transactionsValue, Object completion) {
        CurrencyAmount transaction = (CurrencyAmount) transactionValue;
        List transactions = (List) transactionsValue;
        Continuation continuation = (Continuation) completion;
        TransactionCombiner combiner = new TransactionCombiner(3, continuation);
        combiner.transaction = transaction;
        combiner.transactions = transactions;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        CurrencyAmount transaction = this.transaction;
        List transactions = this.transactions;
        // A null list yields null instead of an entry. A null summary is passed through, so an
        // entry exists whenever the list does.
        return transactions == null ? null : new CachedTransactions(transaction, transactions);
    }

    public TransactionCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }
}
