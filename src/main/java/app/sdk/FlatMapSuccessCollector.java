package app.sdk;

@CoroutineDebugInfo(c = "com.minolia.douughapp.repository.util.FlowResourceExtensionsKt$flatMapSuccess$1", f = "FlowResourceExtensions.kt", l = {}, m = "invokeSuspend")
public final class FlatMapSuccessCollector extends SuspendBlock implements Func2 {
    public Object result;
    public final Func1<Object, Flow2<FlowValue<Object>>> mapper;

    public FlatMapSuccessCollector(Func1<Object, ? extends Flow2<? extends FlowValue<Object>>> mapper, Continuation2<? super FlatMapSuccessCollector> continuation2) {
        super(2, (Continuation2) continuation2);
        this.mapper = (Func1<Object, Flow2<FlowValue<Object>>>) (Func1) mapper;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FlatMapSuccessCollector) (Object) create((FlowValue) obj, (Continuation2) continuation)).invokeSuspend(Unit2.INSTANCE);
    }

    @Override
    public final Continuation2<Unit2> create(Object obj, Continuation2<?> continuation2) {
        FlatMapSuccessCollector flatMapSuccessCollector = new FlatMapSuccessCollector(this.mapper, (Continuation2) continuation2);
        flatMapSuccessCollector.result = obj;
        return (Continuation2<Unit2>) (Continuation2) flatMapSuccessCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Flow2 flow;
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
