/*
 * Runs as a suspend lambda that turns a categories list into a flow. create stores the argument in
 * a fresh instance, invoke runs it at once, and invokeSuspend emits the list, or a loading
 * resource when the list is null.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.minolia.douughapp.stocks.repository.InstrumentRepositoryImpl$getCategories$1", f = "InstrumentRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class InstrumentCategoriesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create before invokeSuspend reads it; each invocation uses its own instance.
    public Object categories;

    public InstrumentCategoriesContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // Arity 2 matches the two parameters of Function2: the list and the continuation.
        InstrumentCategoriesContinuation continuation = new InstrumentCategoriesContinuation(2, continuation2);
        continuation.categories = obj;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create, so state never carries over between
        // invocations.
        return ((InstrumentCategoriesContinuation) (Object) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value is a failure result, its exception is thrown here before the list
        // is read.
        FlowFieldUtils.throwOnFailure(obj);
        List list = (List) this.categories;
        // Without categories a loading state is emitted instead.
        return list != null ? FlowBuilder.just(list) : new MutableValue(new Resource.Loading(null));
    }

}
