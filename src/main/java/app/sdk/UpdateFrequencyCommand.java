/*
 * Applies a new bill frequency to a cached group. Given the current BillGroup, it stores a copy
 * with the frequency replaced under groupId, then empties the transactions and bill-groups caches.
 * It has no suspension points.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.minolia.douughapp.bills.repository.BillsRepositoryImpl$updateFrequency$3", f = "BillsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class UpdateFrequencyCommand extends SuspendLambda implements Function2<Object, Object, Object> {
    // create sets this to the first argument; a null value skips the copy but not the cache
    // clears.
    public Object group;
    public final String groupId;
    public final BillFrequency request;
    public final FinanceDataRepository repository;

    public UpdateFrequencyCommand(FinanceDataRepository repository, BillFrequency request, String groupId, Continuation continuation2) {
        super(2, continuation2);
        this.groupId = groupId;
        this.request = request;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        String str = this.groupId;
        BillFrequency billFrequency = this.request;
        // create makes a fresh instance per call, carrying the same repository, request and
        // groupId.
        UpdateFrequencyCommand updateFrequencyCommand = new UpdateFrequencyCommand(this.repository, billFrequency, str, continuation2);
        updateFrequencyCommand.group = obj;
        return (Continuation<Unit>) ((Continuation) updateFrequencyCommand);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateFrequencyCommand) (Object) create((BillGroup) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        BillGroup billGroup = (BillGroup) this.group;
        if (billGroup != null) {
            // Only the sixth argument takes the request; every other field is copied from the old
            // group. The result goes into billGroupCache, which is not one of the caches cleared
            // below.
            this.repository.billGroupCache.put(new BillGroup(billGroup.id, billGroup.merchantName, billGroup.category, billGroup.imageUrl, billGroup.status, this.request, billGroup.lastPaidAmount, billGroup.upcoming), this.groupId);
        }
        this.repository.transactionsCache.clear();
        this.repository.billGroupsCache.clear();
        return Unit.INSTANCE;
    }
}
