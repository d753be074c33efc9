/*
 * Runs as a two-argument suspend block that takes a Boolean and maps it to one of two coordinator
 * actions, dispatching Pnpl when the value is true and PnplHome when it is false. invoke calls
 * create to make a fresh instance that holds the same coordinator and the unboxed Boolean, then
 * calls invokeSuspend on that instance with Unit, which reads the stored flag and dispatches.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$43", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabToggleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCoordinator coordinator;
    // Set only by create on the new instance, so the instance built by the constructor keeps false
    // until a copy is made.
    public boolean value;

    public HomeTabToggleCollector(AppCoordinator appCoordinator, Continuation<? super HomeTabToggleCollector> continuation) {
        super(2, (Continuation) continuation);
        this.coordinator = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HomeTabToggleCollector homeTabToggleCollector = new HomeTabToggleCollector(this.coordinator, (Continuation) continuation);
        // The argument must be a Boolean; a null or another type fails the cast before anything is
        // dispatched.
        homeTabToggleCollector.value = ((Boolean) obj).booleanValue();
        return (Continuation) homeTabToggleCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabToggleCollector) (Object) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure, so no action is dispatched for a failed
        // resumption.
        ResultKt.throwOnFailure(obj);
        boolean z = this.value;
        AppCoordinator appCoordinator = this.coordinator;
        if (z) {
            appCoordinator.actions.dispatch(AppCoordinator.CoordinatorAction.Pnpl.INSTANCE);
            return Unit.INSTANCE;
        }
        appCoordinator.actions.dispatch(AppCoordinator.CoordinatorAction.PnplHome.INSTANCE);
        return Unit.INSTANCE;
    }
}
