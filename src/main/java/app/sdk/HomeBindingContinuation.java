/*
 * Coroutine body that, when run, asks the app coordinator to start a crypto purchase by emitting
 * CryptoBuy on its actions flow. invoke uses create to build a fresh copy bound to the same
 * coordinator, then runs it at once with Unit, so each call works on its own instance.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$36", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeBindingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppCoordinator owner;

    public HomeBindingContinuation(AppCoordinator appCoordinator, Continuation<? super HomeBindingContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.owner = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeBindingContinuation(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to Unit, so passing any other non-null type fails with
        // ClassCastException.
        return ((HomeBindingContinuation) (Object) create((Unit) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the body is resumed with a failed result, the failure is rethrown here and nothing is
        // emitted.
        ResultKt.throwOnFailure(obj);
        // The boolean from tryEmit is ignored, so an emission the flow rejects is neither retried
        // nor reported.
        this.owner.getActions().tryEmit(AppCoordinator.CoordinatorAction.CryptoBuy.INSTANCE);
        return Unit.INSTANCE;
    }
}
