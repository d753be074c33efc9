/*
 * Merges two resource flows into one loading flag for a flow combine: the result is true while
 * either side is still loading, and false only once both hold data.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;


public final class LoadingMerger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Resource first;
    public Resource second;

    public LoadingMerger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue, Object continuationValue) {
        Resource firstResource = (Resource) firstValue;
        Resource secondResource = (Resource) secondValue;
        Continuation continuation = (Continuation) continuationValue;
        // A new instance for each pair keeps the first and second fields from being shared between
        // calls.
        LoadingMerger loadingMerger = new LoadingMerger(3, continuation);
        loadingMerger.first = firstResource;
        loadingMerger.second = secondResource;
        return loadingMerger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        Resource firstResource = this.first;
        Resource secondResource = this.second;
        // A resource counts as loading until it holds data and is not in the loading state
        boolean firstLoading = firstResource == null || firstResource instanceof Resource.Loading
                || firstResource.getData() == null;
        boolean secondLoading = secondResource == null || secondResource instanceof Resource.Loading
                || secondResource.getData() == null;
        // Example: if the first holds data and is not Loading but the second is Loading, the
        // result is true. A non-Loading resource whose data is null also counts as loading.
        return Boolean.valueOf(firstLoading || secondLoading);
    }
}
