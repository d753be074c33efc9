package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

/* compiled from: HomeTabFragmentBinding.kt */
@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$47", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeLinkedAccountsSuspendLambda extends ContinuationLambda implements Function2<Unit, Continuation2<? super Unit>, Object> {
    public final AppCoordinator $this_bindViews;

    // Captures the coordinator so every fresh instance made by create targets the same one.
    public HomeLinkedAccountsSuspendLambda(AppCoordinator appCoordinator, Continuation2<? super HomeLinkedAccountsSuspendLambda> continuation2) {
        super(2, (Continuation2) continuation2);
        this.$this_bindViews = appCoordinator;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        // Each call gets a new instance, so separate runs never share continuation state.
        return (Continuation2<Unit>) (Continuation2) new HomeLinkedAccountsSuspendLambda(this.$this_bindViews, (Continuation2) continuation2);
    }

    @Override // app.sdk.Function2
    public final Object invoke(Unit unit, Continuation2<? super Unit> continuation2) {
        // The incoming Unit is ignored, and the body always runs with Unit.INSTANCE.
        return ((HomeLinkedAccountsSuspendLambda) (Object) create(unit, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this step was resumed with a failure, before the coordinator is called.
        FlowFieldUtils.throwOnFailure(obj);
        this.$this_bindViews.onAuConnectAccount("LINKED_ACCOUNTS");
        return Unit.INSTANCE;
    }
}
