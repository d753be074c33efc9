package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

/**
 * Suspend block that sends the Settings action to the coordinator each time it runs.
 */
@SuspendMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$29", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeBindingSuspendLambda extends SuspendBlock implements BinaryFunction {
    public final AppCoordinator $viewModel;

    public HomeBindingSuspendLambda(AppCoordinator appCoordinator, Continuation2<? super HomeBindingSuspendLambda> continuation) {
        super(2, (Continuation2) continuation);
        this.$viewModel = appCoordinator;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        // Every call builds a fresh instance, so no two runs share continuation state.
        return (Continuation2<UnitValue>) (Continuation2) new HomeBindingSuspendLambda(this.$viewModel, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeBindingSuspendLambda) (Object) create((UnitValue) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This stops here if resumed with a failure, so the action is sent only on success.
        FlowFieldUtils.throwOnFailure(obj);
        this.$viewModel.actions.send(AppCoordinator.Action.Settings.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
