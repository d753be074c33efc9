package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$28", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabBindingSuspendLambda extends ContinuationLambda implements Function2 {
    public final AppCoordinator $mainActivity;

    public HomeTabBindingSuspendLambda(AppCoordinator appCoordinator, Continuation2<? super HomeTabBindingSuspendLambda> continuation) {
        super(2, (Continuation2) continuation);
        this.$mainActivity = appCoordinator;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new HomeTabBindingSuspendLambda(this.$mainActivity, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh copy made by create; the first argument must be Unit.
        return ((HomeTabBindingSuspendLambda) (Object) create((Unit) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before the action is sent.
        FlowFieldUtils.throwOnFailure(obj);
        this.$mainActivity.actionHandler.handle(AppCoordinator.CoordinatorAction.Statements.INSTANCE);
        return Unit.INSTANCE;
    }
}
