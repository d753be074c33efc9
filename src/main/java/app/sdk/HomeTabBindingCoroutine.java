/*
 * Kotlin suspend lambda taking Unit and a continuation; each invoke makes a fresh instance through
 * create and runs it. The body emits the Profile action on the captured AppCoordinator's actions
 * and returns Unit, never suspending.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$12", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabBindingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCoordinator $mainHost;

    public HomeTabBindingCoroutine(AppCoordinator appCoordinator, Continuation<? super HomeTabBindingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$mainHost = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The argument is ignored; only the captured coordinator carries over to the new instance.
        return (Continuation<Unit>) (Continuation) new HomeTabBindingCoroutine(this.$mainHost, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabBindingCoroutine) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is thrown here, before the emit runs.
        ResultKt.throwOnFailure(obj);
        this.$mainHost.actions.emit(AppCoordinator.CoordinatorAction.Profile.INSTANCE);
        return Unit.INSTANCE;
    }
}
