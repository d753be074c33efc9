package app.sdk;

import com.minolia.douughapp.logging.Event;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$33", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabAddToWalletAction extends ContinuationLambda implements Function2 {
    public final HomeTabViewModel receiver;

    public HomeTabAddToWalletAction(HomeTabViewModel homeTabViewModel, Continuation2<? super HomeTabAddToWalletAction> continuation2) {
        super(2, (Continuation2) continuation2);
        this.receiver = homeTabViewModel;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new HomeTabAddToWalletAction(this.receiver, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabAddToWalletAction) (Object) create((Unit) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        HomeTabViewModel homeTabViewModel = this.receiver;
        homeTabViewModel.getClass();
        LogEvent clickEvent = ((Event.EventFactory) null).clickEvent("add_to_google_wallet");
        homeTabViewModel.analytics.log(clickEvent);
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        ResourceFlow resourceFlow = FlowOperators.onEach(FlowOperators.filterResource(homeTabViewModel.walletRepository.observeCards(cachePolicy), false), new AddToWalletHandler(homeTabViewModel));
        // The flow runs under walletJobs, so it outlives this coroutine, which returns at once.
        homeTabViewModel.walletJobs.launch(resourceFlow);
        return Unit.INSTANCE;
    }
}
