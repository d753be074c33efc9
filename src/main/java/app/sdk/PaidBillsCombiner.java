/*
 * Combines a first list of paid bills with the full bill list. Each active bill is rebuilt with a
 * flag saying whether it appears in the first list, inactive bills pass through unchanged, and
 * order is kept. Every result is stored in the repository's transactions cache and then returned.
 * A new instance is created for each pair of inputs, so the two list fields hold only that call's
 * values.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.minolia.douughapp.bills.repository.BillsRepositoryImpl$getPaidBillsWithAccountId$1", f = "BillsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class PaidBillsCombiner extends ContinuationLambda implements Function3 {
    public final FinanceDataRepository this$0;
    public List paidBills;
    public List bills;

    public PaidBillsCombiner(FinanceDataRepository financeDataRepository, Continuation2<? super PaidBillsCombiner> continuation2) {
        super(3, (Continuation2) continuation2);
        this.this$0 = financeDataRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // invoke copies the two incoming lists into a fresh instance and runs it at once, since
        // the lambda has no suspension points.
        List list = (List) obj;
        List list2 = (List) obj2;
        Continuation2 continuation2 = (Continuation2) obj3;
        PaidBillsCombiner paidBillsCombiner = new PaidBillsCombiner(this.this$0, continuation2);
        paidBillsCombiner.paidBills = (List) list;
        paidBillsCombiner.bills = (List) list2;
        return paidBillsCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        List list = this.paidBills;
        List<Subscription> list2 = this.bills;
        // Membership uses Subscription equality, so a bill counts as paid only if an equal object
        // is in the first list; duplicates there collapse in the set.
        Set set = CollectionsKt.toSet((Iterable) list);
        Iterable<Subscription> iterable = list2;
        ArrayList arrayList = new ArrayList(IterablesKt.sizeOrDefault(iterable, 10));
        for (Subscription subscription : iterable) {
            // For example, bills [A active, B inactive] with paid [A] yield [A rebuilt with true,
            // B unchanged]; an active bill that is absent from paid gets false.
            if (subscription.active) {
                boolean contains = set.contains(subscription);
                String str = subscription.description;
                Category category = subscription.category;
                SubscriptionDetail subscriptionDetail = subscription.detail;
                SubscriptionMetadata subscriptionMetadata = subscription.metadata;
                RoundUpTransaction roundUpTransaction = subscription.roundUp;
                String str2 = subscription.id;
                // Each required field is checked non-null before the copy; a null one throws and
                // ends the whole combination.
                Intrinsics.checkNotNullParameter(str2, "id");
                String str3 = subscription.extensionId;
                Intrinsics.checkNotNullParameter(str3, "extensionId");
                AccountId accountId = subscription.accountId;
                Intrinsics.checkNotNullParameter(accountId, "accountId");
                AccountType accountType = subscription.accountType;
                Intrinsics.checkNotNullParameter(accountType, "accountType");
                CurrencyAmount currencyAmount = subscription.amount;
                Intrinsics.checkNotNullParameter(currencyAmount, "amount");
                String str4 = subscription.name;
                Intrinsics.checkNotNullParameter(str4, "name");
                LocalDateTime localDateTime = subscription.date;
                Intrinsics.checkNotNullParameter(localDateTime, "date");
                Subscription.Status status = subscription.status;
                Intrinsics.checkNotNullParameter(status, "status");
                Subscription.Type type = subscription.type;
                Intrinsics.checkNotNullParameter(type, "type");
                // The copy keeps every field and replaces only the argument between metadata and
                // status, which becomes contains.
                subscription = new Subscription(str2, str3, accountId, accountType, currencyAmount, str4, str, localDateTime, category, subscriptionDetail, subscriptionMetadata, contains, status, type, roundUpTransaction);
            }
            arrayList.add(subscription);
        }
        // Caching runs only after the full list is built, so the cache receives the rebuilt
        // instances.
        for (Subscription subscription2 : (ArrayList<Subscription>) arrayList) {
            this.this$0.transactionsCache.put(subscription2);
        }
        // The result is a fresh ListAccumulator with the rebuilt bills appended through
        // CollectionsKt.plus.
        return CollectionsKt.plus(new ListAccumulator(), (Iterable) arrayList);
    }
}
