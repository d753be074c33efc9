/*
 * Suspend lambda that merges a Resource from a flow with a second value. When that value is
 * non-null, it replaces a Success's data and fills missing data on a Failure or Loading. invoke
 * builds a fresh instance for each call, stores both arguments in it and runs invokeSuspend
 * directly, which returns without suspending.
 */
package app.sdk;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.example.app.repository.util.FlowResourceExtensionsKt$withCache$2", f = "FlowResourceExtensions.kt", l = {}, m = "invokeSuspend")
public final class FlowCacheSuspendLambda extends ContinuationLambda implements Function3 {

    public Resource flowValue;
    public Object fallbackValue;

    public FlowCacheSuspendLambda(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        Resource resource = this.flowValue;
        Object obj2 = this.fallbackValue;
        // A null fallback leaves the resource untouched, whatever its state.
        if (obj2 != null) {
            if (resource instanceof Resource.Failure) {
                Resource.Failure failure = (Resource.Failure) resource;
                // A Failure keeps its own data when it has any. Only null data is replaced, and
                // the original error is kept.
                if (failure.getData() == null) {
                    resource = new Resource.Failure<>(failure.error, obj2);
                }
            } else if (resource instanceof Resource.Success) {
                // Success always takes the fallback, even when it already carried data.
                resource = new Resource.Success<>(obj2);
            } else {
                if (!(resource instanceof Resource.Loading)) {
                    // Any Resource that is not Failure, Success or Loading throws here.
                    throw new NoWhenBranchMatchedException();
                }
                if (((Resource.Loading) resource).getData() == null) {
                    resource = new Resource.Loading<>(obj2);
                }
            }
        }
        return resource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Resource resource = (Resource) obj;
        Continuation2 continuation2 = (Continuation2) obj3;
        FlowCacheSuspendLambda flowCacheSuspendLambda = new FlowCacheSuspendLambda(3, continuation2);
        flowCacheSuspendLambda.flowValue = resource;
        // The second invoke argument becomes the fallback value, and the first becomes the
        // resource to merge.
        flowCacheSuspendLambda.fallbackValue = obj2;
        // Unit is passed as the result so that throwOnFailure has a non-failure value to check.
        return flowCacheSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }
}
