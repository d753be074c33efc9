/*
 * Maps a paginated deposit-group response to a list of domain deposit groups, converting each item
 * with the repository's current currency.
 */
package app.sdk;

import com.minolia.api.common.json.PaginatedResponse;
import com.minolia.api.depositsweeper.json.DepositGroupResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DepositGroupsMapper extends Lambda implements Function1 {

    public final DepositSweepRepository depositRepository;

    public DepositGroupsMapper(DepositSweepRepository depositRepository) {
        // Arity 1 for the Kotlin lambda base, matching the single argument of invoke.
        super(1);
        this.depositRepository = depositRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        PaginatedResponse depositGroups = (PaginatedResponse) obj;
        Intrinsics.checkNotNullParameter(depositGroups, "depositGroups");
        List list = depositGroups.getResults();
        // A null result list is treated as empty, so the mapper returns an empty list instead of
        // failing.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        Iterable iterable = list;
        DepositSweepRepository depositSweepRepository = depositRepository;
        // Presizes the output to the input size, or to 10 when the iterable is not a collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // The currency is read from the repository again for each item, not once per page.
            arrayList.add(DepositGroupMappers.toDepositGroup((DepositGroupResponse) it.next(), depositSweepRepository.currencyRepository.getCurrency()));
        }
        return arrayList;
    }
}
