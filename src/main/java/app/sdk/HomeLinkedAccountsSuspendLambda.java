/*
 * Coroutine body that captures an AppCoordinator and, when run, asks it to connect an account with
 * the "LINKED_ACCOUNTS" source string. invoke builds a fresh instance through create and runs
 * invokeSuspend on it, so each call gets its own continuation state.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/* compiled from: HomeTabFragmentBinding.kt */
@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$47", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeLinkedAccountsSuspendLambda extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {
    public final AppCoordinator $this_bindViews;

    public HomeLinkedAccountsSuspendLambda(AppCoordinator appCoordinator, Continuation<? super HomeLinkedAccountsSuspendLambda> continuation2) {
        super(2, (Continuation) continuation2);
        this.$this_bindViews = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // The Unit argument is ignored; only the captured coordinator carries over to the new
        // instance.
        return (Continuation<Unit>) (Continuation) new HomeLinkedAccountsSuspendLambda(this.$this_bindViews, (Continuation) continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Unit unit, Continuation<? super Unit> continuation2) {
        return ((HomeLinkedAccountsSuspendLambda) (Object) create(unit, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure, so the coordinator is only called on
        // success; with no suspension points the body finishes in one step.
        ResultKt.throwOnFailure(obj);
        this.$this_bindViews.onAuConnectAccount("LINKED_ACCOUNTS");
        return Unit.INSTANCE;
    }
}
