/*
 * Two-argument suspend block that asks the main view model to navigate to the stash tab when it
 * runs. It ignores its input value and returns Unit. invoke goes through create, so each call runs
 * on a new instance tied to the caller's continuation, then runs the body directly.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@CoroutineDebugInfo(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$20", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class BindViewsStashCoroutine extends SuspendBlock implements Func2 {
    public final com.minolia.douughapp.main.MainViewModel host;

    public BindViewsStashCoroutine(com.minolia.douughapp.main.MainViewModel host, Continuation<? super BindViewsStashCoroutine> continuation2) {
        super(2, (Continuation) continuation2);
        this.host = host;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new BindViewsStashCoroutine(host, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((BindViewsStashCoroutine) (Object) create((Unit) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows a failure passed in as the resume value before any navigation happens.
        ResultKt.throwOnFailure(object);
        com.minolia.douughapp.main.MainViewModel host = this.host;
        host.navigate(new MainEvent.SwitchTab(MainEvent.SwitchTab.Tab.STASH));
        return Unit.INSTANCE;
    }
}
