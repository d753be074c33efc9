/*
 * Holds the state of the connect-a-bank onboarding's success screen. It has two StateHolder
 * loaders built on the view model's scope: one yields a link token as a String, and the other
 * yields a bank's connection as Unit. Event channels open the bank link, tell its error and move
 * onboarding on. The load errors of both loaders are combined into resultState, which
 * FlowFieldUtils.stateInViewModel keeps as a StateFlow.
 */
package app.sdk;

import android.app.Application;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class ConnectedAccountOnboardingSuccessViewModel extends BaseViewModel {
    public final AccountsRepository accountsRepository;
    public final StateHolder<Unit> completionTrigger;
    public final StateFlowSource<Unit> completionFlow;
    public final StateHolder<String> errorMessageTrigger;
    public final StateFlowSource<String> errorFlow;
    public final StateFlow<Exception> resultState;
    public final PlaidHandlerFactory plaidHandlerFactory;
    public final MutableStateFlow<String> primaryState;
    /**
     * Each alias field holds the same flow object as the field above it, not a copy. A value set
     * through either name is seen through both.
     */
    public final MutableStateFlow<String> primaryStateAlias;
    public final MutableStateFlow<String> secondaryState;
    public final MutableStateFlow<String> secondaryStateAlias;
    public final MutableStateFlow<String> tertiaryState;
    public final MutableStateFlow<String> tertiaryStateAlias;
    /** The bank link to open, the link's error to tell, and the onboarding going on past this step. */
    public final EventChannel<com.plaid.link.PlaidHandler> startPlaid = new EventChannel<>();
    public final EventChannel<String> phoneVerificationRequests = new EventChannel<>();
    public final EventChannel<Unit> showAccountUpdateMandate = new EventChannel<>();

    public ConnectedAccountOnboardingSuccessViewModel(Application application, AccountsRepository accountsRepository, PlaidHandlerFactory plaidHandlerFactory, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(plaidHandlerFactory, "plaidHandlerFactory");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.accountsRepository = accountsRepository;
        this.plaidHandlerFactory = plaidHandlerFactory;
        // Both holders are created before resultState reads their errors flows. If that were
        // reordered, combine would be handed a field that is still null.
        this.completionTrigger = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        StateHolder<String> stateHolder = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.errorMessageTrigger = stateHolder;
        this.primaryState = FlowFieldUtils.createStateFlow();
        this.primaryStateAlias = this.primaryState;
        this.secondaryState = FlowFieldUtils.createStateFlow();
        this.secondaryStateAlias = this.secondaryState;
        this.tertiaryState = FlowFieldUtils.createStateFlow();
        this.tertiaryStateAlias = this.tertiaryState;
        // errorFlow and completionFlow are the sources of the two holders, taken from the holders
        // just built.
        this.errorFlow = stateHolder.source;
        this.completionFlow = this.completionTrigger.source;
        // resultState merges the completion and error messages' load errors into one state through
        // OnboardingErrorSuspend.
        this.resultState = FlowFieldUtils.stateInViewModel(FlowKt.combine(this.completionTrigger.errors, stateHolder.errors, new OnboardingErrorSuspend(3, null)), this, logger, null);
    }

    @Override
    public final String getScreenName() {
        return "onboarding_plaid_success";
    }
}
