package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

/**
 * Suspend lambda that sends the Search action to the coordinator.
 */
@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$37", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class MainTabBindingCoroutine extends ContinuationLambda implements Function2 {
    public final AppCoordinator $mainHost;

    public MainTabBindingCoroutine(AppCoordinator appCoordinator, Continuation2<? super MainTabBindingCoroutine> continuation) {
        super(2, continuation);
        this.$mainHost = appCoordinator;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        // Each run gets a new instance that carries the same coordinator.
        return (Continuation2<Unit>) (Continuation2) new MainTabBindingCoroutine(this.$mainHost, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainTabBindingCoroutine) (Object) create((Unit) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        // Emits Search once per invocation. The Unit argument is otherwise ignored.
        this.$mainHost.actions.emit(AppCoordinator.CoordinatorAction.Search.INSTANCE);
        return Unit.INSTANCE;
    }
}
