package app.sdk;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@CoroutineDebugInfo(c = "com.minolia.douughapp.repository.util.FlowResourceExtensionsKt$flatMapSuccess$1", f = "FlowResourceExtensions.kt", l = {}, m = "invokeSuspend")
public final class FlatMapSuccessCollector extends SuspendBlock implements Func2 {
    public Object result;
    public final Func1<Object, Flow<FlowValue<Object>>> mapper;

    public FlatMapSuccessCollector(Func1<Object, ? extends Flow<? extends FlowValue<Object>>> mapper, Continuation<? super FlatMapSuccessCollector> continuation2) {
        super(2, (Continuation) continuation2);
        this.mapper = (Func1<Object, Flow<FlowValue<Object>>>) (Func1) mapper;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FlatMapSuccessCollector) (Object) create((FlowValue) obj, (Continuation) continuation)).invokeSuspend(Unit2.INSTANCE);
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
        CoroutineHelpers.throwOnFailure(obj);
        FlowValue flowValue = (FlowValue) this.result;
        if (flowValue instanceof FlowValue.Success) {
            flow = this.mapper.invoke(((FlowValue.Success) flowValue).value);
        } else if (flowValue instanceof FlowValue.Loading) {
            flow = new MutableValue(new FlowValue.Loading<>(null));
        } else {
            if (!(flowValue instanceof FlowValue.Failure)) {
                throw new NoBranchMatchedException();
            }
            flow = new MutableValue(new FlowValue.Failure<>(((FlowValue.Failure) flowValue).error, null));
        }
        return flow;
    }
}
