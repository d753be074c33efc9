/*
 * The body of a coroutine that runs once against a LifecycleCoroutineScopeImpl. If the lifecycle's
 * state is INITIALIZED or later, the scope is handed to the lifecycle. Otherwise the coroutine
 * context's job is cancelled. invoke builds a fresh copy bound to the given scope through create
 * and runs it at once.
 */
package app.sdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class LifecycleRegisterCoroutine extends ContinuationLambda implements Function2 {
    // Set only by create, and read by invokeSuspend as the CoroutineScope whose context is
    // cancelled.
    public Object scope;
    public final LifecycleCoroutineScopeImpl lifecycleScope;

    public LifecycleRegisterCoroutine(LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, Continuation2<? super LifecycleRegisterCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.lifecycleScope = lifecycleCoroutineScopeImpl;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        LifecycleRegisterCoroutine coroutine = new LifecycleRegisterCoroutine(this.lifecycleScope, (Continuation2) continuation);
        coroutine.scope = obj;
        return (Continuation2<Unit>) ((Continuation2) coroutine);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates a new instance, so separate runs never share the scope field.
        return ((LifecycleRegisterCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it before any work is done.
        FlowFieldUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.lifecycleScope;
        // Lifecycle.State orders DESTROYED before INITIALIZED, so this check fails only when the
        // lifecycle is already destroyed.
        if (lifecycleCoroutineScopeImpl.lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycleCoroutineScopeImpl.lifecycle.a(lifecycleCoroutineScopeImpl);
        } else {
            CoroutineJobs.cancel(coroutineScope.getCoroutineContext(), null);
        }
        return Unit.INSTANCE;
    }
}
