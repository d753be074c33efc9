/*
 * Suspend lambda that, when run, asks the app coordinator to handle the Statements action; it
 * finishes in a single step without suspending.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$28", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabBindingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCoordinator $mainActivity;

    public HomeTabBindingSuspendLambda(AppCoordinator appCoordinator, Continuation<? super HomeTabBindingSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.$mainActivity = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeTabBindingSuspendLambda(this.$mainActivity, (Continuation) continuation);
    }

    // Builds a fresh instance through create for each call and runs it immediately, so only the
    // stored coordinator is shared between runs; the first argument must be Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabBindingSuspendLambda) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, before any action is dispatched.
        ResultKt.throwOnFailure(obj);
        this.$mainActivity.actionHandler.handle(AppCoordinator.CoordinatorAction.Statements.INSTANCE);
        return Unit.INSTANCE;
    }
}
