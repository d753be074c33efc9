package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.minolia.douughapp.bills.repository.BillsRepositoryImpl$updateFrequency$3", f = "BillsRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class UpdateFrequencyCommand extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object group;
    public final String $groupId;
    public final BillFrequency $request;
    public final FinanceDataRepository this$0;

    public UpdateFrequencyCommand(FinanceDataRepository financeDataRepository, BillFrequency billFrequency, String str, Continuation continuation2) {
        super(2, continuation2);
        this.$groupId = str;
        this.$request = billFrequency;
        this.this$0 = financeDataRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        String str = this.$groupId;
        BillFrequency billFrequency = this.$request;
        UpdateFrequencyCommand updateFrequencyCommand = new UpdateFrequencyCommand(this.this$0, billFrequency, str, continuation2);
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
            // Stores a copy under groupId carrying the new frequency; with no group received,
            // nothing is stored.
            this.this$0.billGroupCache.put(new BillGroup(billGroup.id, billGroup.merchantName, billGroup.category, billGroup.imageUrl, billGroup.status, this.$request, billGroup.lastPaidAmount, billGroup.upcoming), this.$groupId);
        }
        // The caches are cleared even when no group arrived, since cached lists may still hold the
        // old frequency.
        this.this$0.transactionsCache.clear();
        this.this$0.billGroupsCache.clear();
        return Unit.INSTANCE;
    }
}
