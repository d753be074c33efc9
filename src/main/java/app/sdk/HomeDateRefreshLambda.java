package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;

import j$.time.LocalDate;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$27", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeDateRefreshLambda extends ContinuationLambda implements Function2 {
    public final AppCoordinator $mainActivity;

    public HomeDateRefreshLambda(AppCoordinator appCoordinator, Continuation2<? super HomeDateRefreshLambda> continuation) {
        super(2, (Continuation2) continuation);
        this.$mainActivity = appCoordinator;
    }

    // Each run gets a new instance bound to the same coordinator; the incoming value is unused.
    @Override
    public final Continuation2<Unit> create(Object value, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new HomeDateRefreshLambda(this.$mainActivity, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object unit, Object continuation) {
        return ((HomeDateRefreshLambda) (Object) create((Unit) unit, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Runs in a single step. Today's date is read when this runs, not when the lambda is made, and
    // the first argument is always null.
    @Override
    public final Object invokeSuspend(Object $result) {
        FlowFieldUtils.throwOnFailure($result);
        LocalDate date = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(date, "now()");
        this.$mainActivity.onGlobalSpendingTarget(null, date);
        return Unit.INSTANCE;
    }
}
