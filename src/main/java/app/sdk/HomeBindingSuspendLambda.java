/*
 * Coroutine block that sends the Settings action to the coordinator's action channel when it runs.
 * Each invoke builds a fresh copy through create and runs invokeSuspend on that copy, so repeated
 * calls share no state.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@SuspendMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$29", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeBindingSuspendLambda extends SuspendBlock implements BinaryFunction {
    public final AppCoordinator $viewModel;

    public HomeBindingSuspendLambda(AppCoordinator appCoordinator, Continuation<? super HomeBindingSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.$viewModel = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create ignores its first argument; only the coordinator is carried into the new
        // instance.
        return (Continuation<Unit>) (Continuation) new HomeBindingSuspendLambda(this.$viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeBindingSuspendLambda) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before any action is sent.
        ResultKt.throwOnFailure(obj);
        this.$viewModel.actions.send(AppCoordinator.Action.Settings.INSTANCE);
        return Unit.INSTANCE;
    }
}
