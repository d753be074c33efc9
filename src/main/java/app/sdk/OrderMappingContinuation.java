/*
 * Suspend lambda that combines a resource with an instrument list and maps the resource's order
 * page into order entities once instruments are known. invoke stores both arguments on a fresh
 * instance bound to the continuation and runs its body at once.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.minolia.douughapp.stocks.repository.InstrumentRepositoryImpl$getOrders$1$2", f = "InstrumentRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class OrderMappingContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Resource resource;
    public List instruments;

    public OrderMappingContinuation(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Resource resource = (Resource) o;
        List list = (List) o1;
        Continuation bo = (Continuation) o2;
        OrderMappingContinuation orderMappingContinuation = new OrderMappingContinuation(3, bo);
        orderMappingContinuation.resource = resource;
        orderMappingContinuation.instruments = list;
        return orderMappingContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value.
        FlowFieldUtils.throwOnFailure(obj);
        Resource resource = this.resource;
        List list = this.instruments;
        // A null instrument list yields Loading with no data; otherwise the resource is mapped
        // with an OrderResponseMapper over that list.
        return list == null ? new Resource.Loading(null) : resource.map(new OrderResponseMapper(list));
    }
}
