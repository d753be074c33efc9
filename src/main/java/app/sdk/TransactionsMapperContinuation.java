/*
 * Kotlin suspend lambda that turns one page of asset order responses into orders. invoke receives
 * the list, the paginated response and a continuation. It copies the first two into a new instance
 * and runs it at once. invokeSuspend maps each result through CryptoOrderMapper, with the list and
 * the held currency, and returns the new list without suspending.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.crypto.json.AssetOrderResponse;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.minolia.douughapp.crypto.repository.CryptoRepositoryImpl$getTransactions$1$1", f = "CryptoRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class TransactionsMapperContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List list;
    public PaginatedResponse response;
    // Passed unchanged to every createOrder call.
    public final Currency repository;

    public TransactionsMapperContinuation(Currency currency, Continuation<? super TransactionsMapperContinuation> continuation2) {
        super(3, (Continuation) continuation2);
        this.repository = currency;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // A fresh instance per call keeps separate invocations from sharing list and response.
        TransactionsMapperContinuation transactionsMapperContinuation = new TransactionsMapperContinuation(this.repository, (Continuation) p2);
        transactionsMapperContinuation.list = (List) p0;
        transactionsMapperContinuation.response = (PaginatedResponse) p1;
        return transactionsMapperContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure.
        ResultKt.throwOnFailure(obj);
        List list = this.list;
        List results = this.response.getResults();
        if (results == null) {
            // A null results list yields an empty output list rather than failing.
            results = EmptyList.INSTANCE;
        }
        Iterable<AssetOrderResponse> iterable = results;
        Currency currency = this.repository;
        // Capacity is the size of the results, or 10 when the iterable is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (AssetOrderResponse assetOrderResponse : iterable) {
            // Output keeps the input order, one order per response.
            arrayList.add(CryptoOrderMapper.createOrder(assetOrderResponse, list, currency));
        }
        return arrayList;
    }
}
