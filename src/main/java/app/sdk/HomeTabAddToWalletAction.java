/*
 * Logs a click event through the view model's analytics, then starts a job that observes wallet
 * cards and hands each emission that passes the loading filter to an AddToWalletHandler. It has no
 * suspension points, so each invocation finishes at once and returns Unit.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;

import com.minolia.douughapp.logging.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$33", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabAddToWalletAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeTabViewModel receiver;

    public HomeTabAddToWalletAction(HomeTabViewModel homeTabViewModel, Continuation<? super HomeTabAddToWalletAction> continuation2) {
        super(2, (Continuation) continuation2);
        this.receiver = homeTabViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new HomeTabAddToWalletAction(this.receiver, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the same view model; the first argument is
        // only cast to Unit, so a non-Unit value throws ClassCastException.
        return ((HomeTabAddToWalletAction) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        HomeTabViewModel homeTabViewModel = this.receiver;
        homeTabViewModel.getClass();
        LogEvent clickEvent = ((Event.EventFactory) null).clickEvent("add_to_google_wallet");
        homeTabViewModel.analytics.log(clickEvent);
        // Cards are read with CACHE_IF_PRESENT, and filterLoading with false sits between that
        // source and the onEach handler.
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        Flow resourceFlow = FlowBuilder.onEach(new AddToWalletHandler(homeTabViewModel), FlowBuilder.filterLoading(homeTabViewModel.walletRepository.observeCards(cachePolicy), false));
        // The flow is only handed to walletJobs.launch; nothing is collected inside this lambda.
        homeTabViewModel.walletJobs.launch(resourceFlow);
        return Unit.INSTANCE;
    }
}
