/*
 * Drives a card details sheet: four StateHolders load the card's details and, when the card
 * payment mode flag is on, the account, payment profile and jar that act as the spending source.
 * The constructor only wires flows onto the holders' sources and loading flags, and nothing is
 * fetched until onStart runs. The source's icon, name and balance, and the card's expiry, number
 * and CVV, are all derived from those sources. isLoading merges the four loading flags into one.
 */
package app.sdk;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import android.app.Application;

public final class CardDetailsViewModel extends BaseViewModel {
    public final AccountsRepository accountsRepository;
    public final PnplRepository pnplRepository;
    public final FlagStore featureFlagManager;
    public final StateHolder<CardDetails> cardDetailsState;
    public final StateHolder<PaymentMethod2> paymentMethodState;
    public final StateHolder<AccountItem> accountState;
    public final StateHolder<Jar.PnplJar> pnplJarState;
    /**
     * Built from the loading flows of all four holders, so it covers both the card load and the
     * three source loads.
     */
    public final AnyTrueCombineFlow isLoading;
    public final EventChannel<kotlin.Unit> paymentModeChannel;
    /**
     * Holds the same channel object as paymentModeChannel, so anything sent through either name
     * reaches the same collectors.
     */
    public final EventChannel<kotlin.Unit> sourceChangeRequests;
    /**
     * Seeded from the feature flag and read again by onStart to decide whether the three source
     * holders are loaded.
     */
    public final MutableValue<Boolean> isSourceVisible;
    public final JarIconMapFlow sourceIcon;
    public final SpendingSourceFlow sourceName;
    public final Flow<String> sourceBalance;
    public final StateFlow cardDetailsFlow;
    public final Flow mappedCardDetailsFlow;
    public final StateFlow<String> expiry;
    public final StateFlow<String> cardNumber;
    /** The sheet's CVV, and its taps (copies and the change of source), which the view model handles. */
    public final StateFlow<String> cvv;
    public final EventChannel<UiEvent> events = FlowFieldUtils.createChannel();

    public enum UiEvent { CopyCardNumber, CopyExpiry, CopyCvv, ChangeSource }

    public CardDetailsViewModel(Application application, AccountsRepository accountsRepository, FlagStore featureFlagManager, Logger4 logger, PnplRepository pnplRepository) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(pnplRepository, "pnplRepository");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.accountsRepository = accountsRepository;
        this.pnplRepository = pnplRepository;
        this.featureFlagManager = featureFlagManager;
        this.cardDetailsState = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.paymentMethodState = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.accountState = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.pnplJarState = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        // The loading flows are taken from the holders here, so the holders must be created first,
        // as the lines above do.
        Flow<Boolean>[] loadingFlows = new Flow[]{cardDetailsState.loading, paymentMethodState.loading, accountState.loading, pnplJarState.loading};
        this.isLoading = new AnyTrueCombineFlow(loadingFlows);
        this.paymentModeChannel = FlowFieldUtils.createChannel();
        this.sourceChangeRequests = this.paymentModeChannel;
        // The flag is read once, at construction; a later flag change is not seen unless
        // isSourceVisible is set.
        boolean cardPaymentModeEnabled = featureFlagManager.isFlagEnabled(FeatureFlag.IS_CARD_PAYMENT_MODE_ENABLED);
        this.isSourceVisible = new MutableValue<>(cardPaymentModeEnabled);
        // Icon and name both derive from the payment method holder's source and also receive this
        // view model.
        StateFlowSource<PaymentMethod2> paymentMethodSource = this.paymentMethodState.source;
        this.sourceIcon = new JarIconMapFlow(paymentMethodSource, this);
        this.sourceName = new SpendingSourceFlow(paymentMethodSource, this);
        // An arity of 4 matches the three combined values plus the continuation that combine
        // passes to the transform.
        SourceBalanceSuspendFunction carouselTransform = new SourceBalanceSuspendFunction(4, null);
        // combine waits until each of payment method, account and jar has emitted once, then
        // recomputes the balance on every later emission of any of them. While the flag is off
        // those holders are never loaded.
        this.sourceBalance = (Flow<String>) (Flow) FlowKt.combine(paymentMethodSource, this.accountState.source, this.pnplJarState.source, carouselTransform);
        StateFlowSource<CardDetails> cardDetailsSource = this.cardDetailsState.source;
        // The non-null details build on this shared stateIn flow rather than on the raw source.
        this.cardDetailsFlow = FlowBuilders.stateIn(cardDetailsSource, ViewModelScopeProvider.getViewModelScope(this));
        // Drops null values, so mappedCardDetailsFlow, which is this same flow, emits only details
        // that have loaded.
        Flow accountDetailsFlow = FlowKt.filterNotNull(this.cardDetailsFlow);
        this.mappedCardDetailsFlow = accountDetailsFlow;
        // Expiry, card number and CVV each read the raw details source and are held as state in
        // the view model scope.
        this.expiry = FlowBuilders.stateIn(new CardPathFlow(cardDetailsSource), ViewModelScopeProvider.getViewModelScope(this));
        this.cardNumber = (StateFlow<String>) FlowBuilders.stateIn(new DetailsTitleFlow(cardDetailsSource), ViewModelScopeProvider.getViewModelScope(this));
        this.cvv = FlowBuilders.stateIn(CardDetailsViewModelSteps.cvvOf(cardDetailsSource), ViewModelScopeProvider.getViewModelScope(this));
        // Runs after every field is assigned, so whatever it reads from this view model is already
        // initialised.
        CardDetailsViewModelSteps.handleEvents(this);
    }

    public final void onViewStarted() {
        start();
    }

    public final void onViewStopped() {
        stop();
    }

    /** The card's details are fetched on each start; the payment source only while the sheet shows it. */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start with no cache policy argument, unlike the three source loads below,
        // which pass CACHE_IF_PRESENT.
        cardDetailsState.load(CardDetailsViewModelSteps.revealedCardDetails(accountsRepository));
        if (isSourceVisible.getValue()) {
            accountState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT));
            paymentMethodState.load(pnplRepository.fetchProfile(CachePolicy.CACHE_IF_PRESENT));
            pnplJarState.load(pnplRepository.fetchUserData(CachePolicy.CACHE_IF_PRESENT));
        }
    }

    @Override
    public final String getScreenName() {
        // The name reported for this screen by the base view model.
        return "spending_jar_card_details";
    }
}
