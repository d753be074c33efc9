/*
 * Coroutine block that turns one Resource into a Flow. A success is passed to the mapper to get
 * the next flow, while loading and failure are sent on as single-value flows of the same state
 * with the payload dropped. invoke makes a new copy for each element through create and runs it
 * right away.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@CoroutineDebugInfo(c = "com.minolia.douughapp.repository.util.FlowResourceExtensionsKt$flatMapSuccess$1", f = "FlowResourceExtensions.kt", l = {}, m = "invokeSuspend")
public final class FlatMapSuccessCollector extends SuspendBlock implements Func2 {
    public Object result;
    public final Func1<Object, Flow<Resource<Object>>> mapper;

    public FlatMapSuccessCollector(Func1<Object, ? extends Flow<? extends Resource<Object>>> mapper, Continuation<? super FlatMapSuccessCollector> continuation2) {
        super(2, (Continuation) continuation2);
        this.mapper = (Func1<Object, Flow<Resource<Object>>>) (Func1) mapper;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call gets its own instance holding that element in result, so repeated calls do not
        // share state.
        return ((FlatMapSuccessCollector) (Object) create((Resource) obj, (Continuation) continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Continuation<Unit2> create(Object obj, Continuation<?> continuation2) {
        FlatMapSuccessCollector flatMapSuccessCollector = new FlatMapSuccessCollector(this.mapper, (Continuation) continuation2);
        flatMapSuccessCollector.result = obj;
        return (Continuation<Unit2>) (Continuation) flatMapSuccessCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Flow flow;
        // Rethrows if the resumed value is a failure, before any branch runs.
        CoroutineHelpers.throwOnFailure(obj);
        Resource flowValue = (Resource) this.result;
        if (flowValue instanceof Resource.Success) {
            flow = this.mapper.invoke(((Resource.Success) flowValue).getValue());
        } else if (flowValue instanceof Resource.Loading) {
            // Loading carries null rather than any earlier data.
            flow = new MutableValue(new Resource.Loading<>(null));
        } else {
            // Any Resource subtype other than the three handled here throws
            // NoBranchMatchedException.
            if (!(flowValue instanceof Resource.Failure)) {
                throw new NoBranchMatchedException();
            }
            // A failure keeps its error, but its second argument becomes null.
            flow = new MutableValue(new Resource.Failure<>(((Resource.Failure) flowValue).error, null));
        }
        return flow;
    }
}
