/*
 * A two-argument suspend lambda that does no work. invoke builds a new instance through create and
 * discards it, then passes Unit to FlowFieldUtils.throwOnFailure and returns it; invokeSuspend
 * passes its input there and returns Unit.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "androidx.compose.material.SurfaceKt$Surface$1$2", f = "Surface.kt", l = {}, m = "invokeSuspend")
public final class SurfaceContentLambda extends ContinuationLambda implements Function2 {

    public SurfaceContentLambda(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // obj is not kept; each new instance gets arity 2 and the given continuation.
        return new SurfaceContentLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        create((Clock2) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        FlowFieldUtils.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
