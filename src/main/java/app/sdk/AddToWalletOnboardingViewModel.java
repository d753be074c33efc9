/*
 * Builds the state and event streams behind the screen reported as onboarding_add_to_wallet. Two
 * StateHolders bound to the view-model scope feed it: cardState becomes combinedState and then
 * stateMapper, while accountsState is passed through DigitalFirstCardFlow into cardStateFlow. A
 * separate selectedCardFlow starts at null and is filtered into accountDetails, which drives
 * subtitle, eventsHandler and actionsHandler, so none of those emits until a non-null value is
 * set. One-shot events go through channels from FlowFieldUtils, and several of them can be reached
 * under more than one field name.
 */
package app.sdk;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import android.app.Application;

import androidx.lifecycle.ViewModelKt;
import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class AddToWalletOnboardingViewModel extends BaseViewModel {
    /**
     * _pendingCardState, _pendingOnboardingState and _pendingWalletState are the same objects as
     * pendingCardState, pendingOnboardingState and pendingWalletState. pendingWalletStateAlias
     * also shares _pendingWalletState, so an event sent under any of these names reaches the one
     * channel.
     */
    public final EventChannel _pendingCardState;
    public final EventChannel<Unit> _pendingOnboardingState;
    public final EventChannel _pendingWalletState;
    public final AccountsRepository accountsRepository;
    public final CoroutineContext backgroundWorkContext;
    public final StateFlow cardStateFlow;
    public final DigitalFirstWalletFlow eventsHandlerAlias;
    public final EventChannel errorState;
    public final EventChannel<AccountNumberDetails> errorStateAlias;
    public final EventChannel<Unit> pendingOnboardingState;
    public final VirtualCardCapabilityManager virtualCardCapability;
    /**
     * Kotlin's lazy runs ActionsProvider only on the first getLazyActions call and caches the
     * result, with synchronized initialization by default.
     */
    private final Lazy lazyActions;
    public final StateFlow combinedState;
    public final EventChannel pendingWalletState;
    public final EventChannel pendingWalletStateAlias;
    /** The wallet's push data for the card (added on the server), for the device's wallet. */
    public final EventChannel<String> pushRequest;
    public final CardDetailsWalletEnabledFlow actionsHandler;

    /**
     * Holds null until a card is chosen. Every flow built on accountDetails skips null, so
     * clearing it back to null pauses them rather than sending them a null.
     */
    public final MutableStateFlow selectedCardFlow;
    public final StateHolder<Card> accountsState;
    public final NotNullFlow stateMapper;
    public final StateHolder<AccountItem> cardState;
    public final EventChannel pendingCardState;
    public final DescriptionMappedFlow subtitle;
    public final DigitalFirstWalletFlow eventsHandler;
    public final FlagStore featureFlagManager;
    public final SessionManager sessionManager;

    /**
     * The super call runs before the null checks, so BaseViewModel receives application and logger
     * before they are checked. Each remaining parameter is checked before any field is assigned.
     */
    public AddToWalletOnboardingViewModel(final Application application, final SessionManager sessionManager, final AccountsRepository accountsRepository, final VirtualCardCapabilityManager virtualCardCapabilityManager, final CoroutineContext backgroundWorkCoroutineContext, final FlagStore featureFlagManager, final Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(virtualCardCapabilityManager, "virtualCardCapabilityManager");
        Intrinsics.checkNotNullParameter(backgroundWorkCoroutineContext, "backgroundWorkCoroutineContext");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.sessionManager = sessionManager;
        this.accountsRepository = accountsRepository;
        this.virtualCardCapability = virtualCardCapabilityManager;
        this.backgroundWorkContext = backgroundWorkCoroutineContext;
        this.featureFlagManager = featureFlagManager;
        // Both holders share viewModelScope, so their work is cancelled together when the view
        // model is cleared.
        this.accountsState = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.cardState = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        final CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // combinedState reads only cardState; accountsState reaches the UI through cardStateFlow
        // instead.
        this.combinedState = FlowBuilders.toStateFlow(this.cardState.source, scope);
        this.stateMapper = new NotNullFlow(this.combinedState);
        this._pendingOnboardingState = FlowFieldUtils.createChannel();
        this.pendingOnboardingState = this._pendingOnboardingState;
        this._pendingWalletState = FlowFieldUtils.createChannel();
        this.pendingWalletState = this._pendingWalletState;
        this.pendingWalletStateAlias = this._pendingWalletState;
        this.pushRequest = FlowFieldUtils.createChannel();
        this._pendingCardState = FlowFieldUtils.createChannel();
        this.pendingCardState = this._pendingCardState;
        // DigitalFirstCardFlow is given this view model as well as the accounts source, so its
        // mapping can read the fields assigned above.
        this.cardStateFlow = FlowBuilders.stateIn(new DigitalFirstCardFlow(this.accountsState.source, this), ViewModelKt.getViewModelScope(this));
        // The initial null is what makes filterNotNull below hold back the subtitle and handlers
        // until a selection exists.
        final MutableStateFlow selectedCardFlow = StateFlowFactory.create(null);
        this.selectedCardFlow = selectedCardFlow;
        final Flow accountDetails = FlowKt.filterNotNull(selectedCardFlow);
        this.lazyActions = LazyKt.lazy(new ActionsProvider(this));
        // subtitle is built from accountDetails directly, while the two handlers below add a
        // second null filter of their own.
        this.subtitle = new DescriptionMappedFlow(accountDetails, this);
        // eventsHandler and actionsHandler each get their own filterNotNull flow layered over
        // accountDetails. eventsHandlerAlias is the same instance as eventsHandler.
        this.eventsHandler = new DigitalFirstWalletFlow(FlowKt.filterNotNull(accountDetails), this);
        this.eventsHandlerAlias = this.eventsHandler;
        this.actionsHandler = new CardDetailsWalletEnabledFlow(FlowKt.filterNotNull(accountDetails), this);
        final EventChannel channel2 = FlowFieldUtils.createChannel();
        this.errorState = channel2;
        // The account details for the add-money sheet, apart from the errors.
        this.errorStateAlias = FlowFieldUtils.createChannel();
    }

    /** The page title (built on first access). */
    public final Flow<String> getLazyActions() {
        // The cast is unchecked. Every call returns the same cached object, so collectors share
        // one flow instance.
        return (Flow<String>) this.lazyActions.getValue();
    }

    @Override
    public final String getScreenName() {
        // A fixed key that is returned unchanged on every call.
        return "onboarding_add_to_wallet";
    }
}
