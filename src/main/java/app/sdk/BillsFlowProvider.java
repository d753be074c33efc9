package app.sdk;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Each invocation builds a new flow. It combines observed categories with the bill group loaded
 * for billGroupId, and each pair passes through TransformingCoroutine.
 */
public final class BillsFlowProvider extends Lambda implements Func0 {
    public final BillsRepositoryImpl repository;
    public final String billGroupId;

    public BillsFlowProvider(BillsRepositoryImpl repository, String billGroupId) {
        super(0);
        this.repository = repository;
        this.billGroupId = billGroupId;
    }

    @Override
    public final Object invoke() {
        BillsRepositoryImpl repository = this.repository;
        Flow<Resource<List<Category>>> categories = repository.categoriesSource.observe();
        BillGroupFlowCoroutine billGroupFlowCoroutine = new BillGroupFlowCoroutine(repository, billGroupId, null);
        ResourceFlow2 flow = ApiUtilsKt.asFlow(new BillGroupResourceBlock(billGroupFlowCoroutine, null));
        TransformingCoroutine transformingCoroutine = new TransformingCoroutine(repository, null);
        // Categories must be non-null before being combined.
        Intrinsics.checkNotNull(categories, "flow1");
        CombineInParallelFlow combineInParallelFlow = new CombineInParallelFlow((Func3) transformingCoroutine, null);
        Flow combinedFlow3 = FlowKt.combine(categories, flow, combineInParallelFlow);
        TakeFlow takeFlow = new TakeFlow(3, null);
        ResourceFlow2 contentFlow = new ResourceFlow2(combinedFlow3, takeFlow);
        return new ResultFlow(contentFlow);
    }
}
