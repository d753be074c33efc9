package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

/**
 * Suspend lambda that sends the coordinator home each time it runs. Its Unit input is ignored.
 */
@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$16", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabBindingAction extends ContinuationLambda implements Function2 {
    public final AppCoordinator coordinator;

    public HomeTabBindingAction(AppCoordinator appCoordinator, Continuation2<? super HomeTabBindingAction> continuation) {
        super(2, (Continuation2) continuation);
        this.coordinator = appCoordinator;
    }

    // Each invocation gets a fresh instance that shares the same coordinator.
    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new HomeTabBindingAction(this.coordinator, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HomeTabBindingAction action = (HomeTabBindingAction) (Object) create((Unit) obj, (Continuation2) obj2);
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so navigation never happens after a failure.
        FlowFieldUtils.throwOnFailure(obj);
        this.coordinator.onHome();
        return Unit.INSTANCE;
    }
}
