/*
 * A coroutine step that combines a list of items with a paginated response of global spending
 * targets. Each result is turned into a target built from those items and the current currency.
 * invoke creates a new instance for each call, stores both inputs on it and runs invokeSuspend at
 * once. invokeSuspend has no suspension points and returns the mapped list.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.minolia.douughapp.transaction.store.TransactionCategoryStoreImpl$getGlobalSpendingTargets$1$1",
        f = "TransactionCategoryStoreImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class GlobalSpendingTargetsMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public List items;
    public PaginatedResponse response;

    public final CategoryRepositoryImpl store;

    public GlobalSpendingTargetsMapper(CategoryRepositoryImpl store, Continuation<? super GlobalSpendingTargetsMapper> continuation) {
        super(3, (Continuation) continuation);
        this.store = store;
    }

    @Override
    public final Object invoke(Object items, Object response, Object continuation) {
        List target = (List) items;

        // A new instance per call keeps each invocation's inputs on their own object instead of on
        // the shared receiver.
        GlobalSpendingTargetsMapper mapper = new GlobalSpendingTargetsMapper(
                store,
                (Continuation) continuation
        );

        mapper.items = target;
        mapper.response = (PaginatedResponse) response;

        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);

        List targets = this.items;

        PaginatedResponse response = this.response;
        List list = response.getResults();

        // A null results list is replaced with an empty one, so the mapping then returns an empty
        // ArrayList.
        if (list == null) {
            list = kotlin.collections.CollectionsKt.emptyList();
        }

        ArrayList data = new ArrayList(IterablesKt.sizeOrDefault(list, 10));

        for (GlobalSpendingTargetResponse item : (Iterable<GlobalSpendingTargetResponse>) list) {
            // The currency is read once for each item while mapping, and every target receives the
            // same targets list.
            data.add(SpendingTargets.buildTarget(item, targets, store.currencyRepository.getCurrency()));
        }

        return data;
    }
}
