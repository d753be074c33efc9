/*
 * Coroutine body that wires up the home tab's view model once. For each feature flag or region
 * check that passes, it combines the needed source flows into a section's state and launches a
 * collector job in the view model's scope. Flags are read once with getValue when the body runs,
 * so a flag that changes later neither starts nor stops collectors here. Nothing in the body
 * suspends, so it runs straight through to Unit. The blocks share only the view model's flows:
 * accounts, user state and currency feed several sections.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import java.util.List;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabFragmentBindingKt$bindViews$4", f = "HomeTabFragmentBinding.kt", l = {}, m = "invokeSuspend")
public final class HomeTabBindViewsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeTabViewModel viewModel;

    public HomeTabBindViewsCoroutine(HomeTabViewModel homeTabViewModel, Continuation<? super HomeTabBindViewsCoroutine> continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create returns a fresh instance holding only the view model, so every invocation
        // starts its own state machine.
        return (Continuation<Unit>) (Continuation) new HomeTabBindViewsCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeTabBindViewsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine is resumed with a failure, this rethrows it before any wiring happens.
        ResultKt.throwOnFailure(obj);
        HomeTabViewModel homeTabViewModel = this.viewModel;
        // The flag is unboxed, so a null value in usEnabledFlow would throw NullPointerException.
        boolean usEnabled = (Boolean) homeTabViewModel.usEnabledFlow.getValue();
        StateHolder accountsFlow = homeTabViewModel.accountsFlow;
        if (usEnabled) {
            ResultSource accountsSource = accountsFlow.source;
            Flow accountDetails = FlowKt.filterNotNull(homeTabViewModel.accountDetailsSource);
            HomeTabUsLambda usLambda = new HomeTabUsLambda(homeTabViewModel, null);
            // combine emits only after both accounts and non-null account details have emitted,
            // then again on each new value from either.
            Flow combined = FlowKt.combine(accountsSource, accountDetails, usLambda);
            MappedFlow mapped = FlowCombineFactory.transform(new HomeTabCurrencyMapper(homeTabViewModel, null), combined);
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollectJob5(mapped, null, homeTabViewModel), 3);
        }
        if (homeTabViewModel.isTaxEnabled()) {
            ResultSource accountsSource = accountsFlow.source;
            // The tax summary is derived from the accounts source alone, with the view model
            // passed in for its state.
            HomeTabSummaryFlow summaryFlow = new HomeTabSummaryFlow(accountsSource, homeTabViewModel);
            MappedFlow mapped = FlowCombineFactory.transform(new HomeTabStateLambda(homeTabViewModel, null), summaryFlow);
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollectJob3(mapped, null, homeTabViewModel), 3);
        }
        boolean spendingEnabled = (Boolean) homeTabViewModel.spendingEnabledFlow.getValue();
        MutableFlowState userStateFlow = homeTabViewModel.userStateFlow;
        Flow<CurrencyConfig> currencyFlow = homeTabViewModel.currencyFlow;
        if (spendingEnabled) {
            ResultSource accountsSource = accountsFlow.source;
            ResultSource spendingSource = homeTabViewModel.spendingFlow.source;
            // Accounts and spending are first combined into a pair, then unwrapped by
            // TransformedFlow, and only then joined with currency and user state.
            SpendingPairLambda pairLambda = new SpendingPairLambda(3, null);
            Intrinsics.checkNotNullParameter(accountsSource, "flow1");
            Intrinsics.checkNotNullParameter(spendingSource, "flow2");
            CombineInParallelFlow parallel = new CombineInParallelFlow((Function3) pairLambda, null);
            Flow combined = FlowKt.combine(accountsSource, spendingSource, parallel);
            PairUnwrapLambda unwrapLambda = new PairUnwrapLambda(3, null);
            TransformedFlow transformed = new TransformedFlow(combined, unwrapLambda);
            // filterNotNull holds back the spending summary until a non-null user state has been
            // emitted.
            Flow spending = FlowKt.combine(new ResourceFlow2(transformed), currencyFlow, FlowKt.filterNotNull(userStateFlow), new SpendingSummaryLambda(homeTabViewModel, null));
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollectJob4(spending, null, homeTabViewModel), 3);
        }
        boolean accountsEnabled = homeTabViewModel.isAccountsEnabled();
        StateHolder payLaterBannerFlow = homeTabViewModel.payLaterBannerFlow;
        StateHolder pnplFlow = homeTabViewModel.pnplFlow;
        StateHolder accountFlow = homeTabViewModel.accountFlow;
        if (accountsEnabled) {
            String region = homeTabViewModel.region;
            // The region must equal "US" or "AU" exactly; areEqual also accepts null, so any other
            // region, null included, launches no accounts section.
            if (Intrinsics.areEqual(region, "US")) {
                Flow usFlow = FlowKt.combine(accountFlow.source, homeTabViewModel.spendingTargetFlow.source, currencyFlow, new SpendingJarContentMapper(homeTabViewModel, null));
                FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollectContinuation(usFlow, null, homeTabViewModel), 3);
            } else if (Intrinsics.areEqual(region, "AU")) {
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(homeTabViewModel);
                // auStateFlow is started on its own in the view model scope, apart from the
                // combined AU collector below.
                FlowBuilders.launchIn(homeTabViewModel.auStateFlow, viewModelScope);
                // Seven flows and one combiner, so the AU state is emitted only after each of the
                // seven sources has produced a value.
                FlowResult auFlow = FlowBuilders.combineAll(accountFlow.source, pnplFlow.source, homeTabViewModel.rewardsFlow.source, payLaterBannerFlow.source, FlowKt.filterNotNull(userStateFlow), FlowKt.filterNotNull(homeTabViewModel.userSummaryFlow), homeTabViewModel.currencyFlow, new HomeTabAuLambda(homeTabViewModel, null));
                FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabStateCollector(auFlow, null, homeTabViewModel), 3);
            }
        }
        if (homeTabViewModel.isPnplEnabled()) {
            // Pay-later state joins pnpl data, the banner, non-null user state and currency, and
            // reuses the same pnpl and banner holders as the AU block.
            Flow pnplCombined = FlowKt.combine(pnplFlow.source, payLaterBannerFlow.source, FlowKt.filterNotNull(userStateFlow), currencyFlow, new HomeTabPayLaterSuspendLambda(homeTabViewModel, null));
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollectJob(pnplCombined, null, homeTabViewModel), 3);
        }
        if (homeTabViewModel.isTodoEnabled()) {
            Flow todo = FlowBuilder.mapData(homeTabViewModel.todoFlow.source, TodoMapper.INSTANCE);
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollectorFetch(todo, null, homeTabViewModel), 3);
        }
        // Crypto maps the linkedAccountsFlow source, not linkedAccountsListFlow, which the
        // linked-accounts block below uses.
        if ((Boolean) homeTabViewModel.cryptoEnabledFlow.getValue()) {
            Flow linkedAccounts = FlowBuilder.mapData(homeTabViewModel.linkedAccountsFlow.source, TransactionSummaryMapper.INSTANCE);
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabFlowCollector(linkedAccounts, null, homeTabViewModel), 3);
        }
        boolean currencyEnabled = (Boolean) homeTabViewModel.currencyEnabledFlow.getValue();
        StateHolder jarsListFlow = homeTabViewModel.jarsListFlow;
        StateHolder forexBalanceFlow = homeTabViewModel.forexBalanceFlow;
        StateHolder singleStocksFlow = homeTabViewModel.singleStocksFlow;
        if (currencyEnabled) {
            // userState comes from filterNotNull, so only the five other sources get the null
            // checks below.
            Flow userState = FlowKt.filterNotNull(userStateFlow);
            ResultSource accountSource = accountFlow.source;
            ResultSource pnplSource = pnplFlow.source;
            ResultSource stocksSource = singleStocksFlow.source;
            ResultSource forexSource = forexBalanceFlow.source;
            ResultSource jarsSource = jarsListFlow.source;
            HomeTabSectionCombiner sectionCombiner = new HomeTabSectionCombiner(homeTabViewModel, null);
            Intrinsics.checkNotNullParameter(accountSource, "flow2");
            Intrinsics.checkNotNullParameter(pnplSource, "flow3");
            Intrinsics.checkNotNullParameter(stocksSource, "flow4");
            Intrinsics.checkNotNullParameter(forexSource, "flow5");
            Intrinsics.checkNotNullParameter(jarsSource, "flow6");
            Flow[] flows = {userState, accountSource, pnplSource, stocksSource, forexSource, jarsSource};
            CombineFlows combined = new CombineFlows(flows, sectionCombiner);
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollector(combined, null, homeTabViewModel), 3);
        }
        // Runs if either stocks or crypto is enabled, with the same pair-then-unwrap pattern as
        // the spending block.
        if (homeTabViewModel.isStocksEnabled() || homeTabViewModel.isCryptoEnabled()) {
            ResultSource stocksSource = singleStocksFlow.source;
            ResultSource forexSource = forexBalanceFlow.source;
            HomeTabBalanceSummary balanceSummary = new HomeTabBalanceSummary(homeTabViewModel, null);
            Intrinsics.checkNotNullParameter(stocksSource, "flow1");
            Intrinsics.checkNotNullParameter(forexSource, "flow2");
            CombineInParallelFlow parallel = new CombineInParallelFlow((Function3) balanceSummary, null);
            Flow combined = FlowKt.combine(stocksSource, forexSource, parallel);
            PairUnwrapLambda unwrapLambda = new PairUnwrapLambda(3, null);
            TransformedFlow transformed = new TransformedFlow(combined, unwrapLambda);
            ResourceFlow2 balances = new ResourceFlow2(transformed);
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollectJob2(balances, null, homeTabViewModel), 3);
        }
        if ((Boolean) homeTabViewModel.holdingsEnabledFlow.getValue()) {
            // Stocks and ETH balance are merged first, then that result is combined with the forex
            // balance into the holdings summary.
            ResourceFlow2 holdings = FlowCombiners.combine(FlowCombiners.combine(singleStocksFlow.source, homeTabViewModel.ethBalanceFlow.source, new HomeTabMergeLambda(3, null)), forexBalanceFlow.source, new HoldingSummaryMapper(homeTabViewModel, null));
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabStateCollection(holdings, null, homeTabViewModel), 3);
        }
        if (homeTabViewModel.isLinkedAccountsEnabled()) {
            Flow linkedAccountsList = FlowBuilder.mapData(homeTabViewModel.linkedAccountsListFlow.source, LinkedAccountsListMapper.INSTANCE);
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeCollectContinuation(linkedAccountsList, null, homeTabViewModel), 3);
        }
        if ((Boolean) homeTabViewModel.payLaterEnabledFlow.getValue()) {
            // Despite the pay-later flag, this block maps the jars list source into account
            // balances.
            Flow accountBalances = FlowBuilder.mapData(jarsListFlow.source, new AccountBalanceFunction(homeTabViewModel));
            FlowLauncher.launch(ViewModelKt.getViewModelScope(homeTabViewModel), null, null, new HomeTabCollector2(accountBalances, null, homeTabViewModel), 3);
        }
        HomeTabOnCreateLambda onCreateLambda = new HomeTabOnCreateLambda(homeTabViewModel, null);
        // onEach runs the lambda for each refreshFlow emission, and launchIn keeps that collection
        // alive for as long as the view model scope lasts.
        FlowBuilders.launchIn(new OnEachFlow(onCreateLambda, homeTabViewModel.refreshFlow), ViewModelKt.getViewModelScope(homeTabViewModel));
        if (homeTabViewModel.isUsBaseEnabled) {
            CachePolicy cachePolicy = CachePolicy.NETWORK_ONLY;
            // Deposits are requested with NETWORK_ONLY and handed to depositsLoader rather than
            // collected here.
            Flow<Resource<List<DepositRecord>>> deposits = homeTabViewModel.depositsRepository.getDeposits(cachePolicy);
            homeTabViewModel.depositsLoader.submit(deposits);
        }
        // pendingFlow is launched last and does not depend on any flag.
        FlowBuilders.launchIn(homeTabViewModel.pendingFlow, ViewModelKt.getViewModelScope(homeTabViewModel));
        return Unit.INSTANCE;
    }
}
