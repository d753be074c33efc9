/*
 * Coroutine block that, each time it runs, tells the app coordinator to apply the global spending
 * target with a null first argument and today's date. invoke builds a fresh instance through
 * create, carrying over the same coordinator, and runs its invokeSuspend, so runs share no state.
 * The body has no suspension point and finishes in one pass.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$27", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeDateRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCoordinator $mainActivity;

    public HomeDateRefreshLambda(AppCoordinator appCoordinator, Continuation<? super HomeDateRefreshLambda> continuation) {
        super(2, (Continuation) continuation);
        this.$mainActivity = appCoordinator;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HomeDateRefreshLambda(this.$mainActivity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object unit, Object continuation) {
        // The first argument is cast to Unit, so any other value fails with ClassCastException.
        return ((HomeDateRefreshLambda) (Object) create((Unit) unit, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the incoming result is a failure, before any work is done.
        ResultKt.throwOnFailure($result);
        // Read on each run in the system default time zone, so a run after midnight uses the new
        // day.
        LocalDate date = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(date, "now()");
        this.$mainActivity.onGlobalSpendingTarget(null, date);
        return Unit.INSTANCE;
    }
}
