/*
 * A Kotlin suspend lambda of two arguments that, when invoked, calls onHome on the app coordinator
 * and finishes without suspending. invoke first builds a fresh copy through create, then runs
 * invokeSuspend on that copy.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$16", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabBindingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCoordinator coordinator;

    public HomeTabBindingAction(AppCoordinator appCoordinator, Continuation<? super HomeTabBindingAction> continuation) {
        // Arity 2 matches the two arguments of invoke: the value and the continuation.
        super(2, (Continuation) continuation);
        this.coordinator = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call makes a fresh instance holding the same coordinator, so repeated invocations
        // share no coroutine state.
        return (Continuation<Unit>) (Continuation) new HomeTabBindingAction(this.coordinator, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Unit, or the cast throws ClassCastException; its value is
        // not otherwise used.
        HomeTabBindingAction action = (HomeTabBindingAction) (Object) create((Unit) obj, (Continuation) obj2);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, before onHome runs.
        ResultKt.throwOnFailure(obj);
        this.coordinator.onHome();
        return Unit.INSTANCE;
    }
}
