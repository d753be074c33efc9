/*
 * Zero-argument function that builds the flow for one bill group. It pairs the category store's
 * observed categories with a request flow for the given group id and combines them through a
 * transforming block bound to the repository. The combined flow is wrapped with the shared flow
 * error handler before it is returned.
 */
package app.sdk;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public final class BillsFlowProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final FinanceDataRepository repository;
    public final String billGroupId;

    public BillsFlowProvider(FinanceDataRepository repository, String billGroupId) {
        super(0);
        this.repository = repository;
        this.billGroupId = billGroupId;
    }

    @Override
    public final Object invoke() {
        FinanceDataRepository repository = this.repository;
        Flow<Resource<List<Category>>> categories = repository.categoryStore.observeCategories();
        BillGroupFlowCoroutine billGroupFlowCoroutine = new BillGroupFlowCoroutine(repository, billGroupId);
        Flow flow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(billGroupFlowCoroutine));
        TransformingCoroutine transformingCoroutine = new TransformingCoroutine(repository);
        // A null category flow fails here, with the label flow1, before anything is combined.
        Intrinsics.checkNotNull(categories, "flow1");
        Flow combinedFlow3 = CombineInParallelFlowKt.combineInParallel(categories, flow, (kotlin.jvm.functions.Function3) transformingCoroutine);
        return new ContentFlow(combinedFlow3, FlowErrorHandler.INSTANCE);
    }
}
