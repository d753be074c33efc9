package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingSuccessViewModel extends BaseViewModel {
    public final AccountsRepository accountsRepository;
    public final StateHolder<Unit> completionTrigger;
    public final ObservableState completionFlow;
    public final StateHolder<String> errorMessageTrigger;
    public final ObservableState errorFlow;
    public final StateChannel resultState;
    public final PlaidHandlerFactory plaidHandlerFactory;
    public final StateChannel primaryState;
    public final StateChannel primaryStateAlias;
    public final StateChannel secondaryState;
    public final StateChannel secondaryStateAlias;
    public final StateChannel tertiaryState;
    public final StateChannel tertiaryStateAlias;

    public OnboardingSuccessViewModel(Application application, AccountsRepository accountsRepository, PlaidHandlerFactory plaidHandlerFactory, AppLogger logger) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(plaidHandlerFactory, "plaidHandlerFactory");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // Every argument is checked for null before the base class is built.
        super(application, logger);
        this.accountsRepository = accountsRepository;
        this.plaidHandlerFactory = plaidHandlerFactory;
        this.completionTrigger = new StateHolder<>(ViewModelExtensions.getViewModelScope(this));
        StateHolder<String> stateHolder = new StateHolder<>(ViewModelExtensions.getViewModelScope(this));
        this.errorMessageTrigger = stateHolder;
        this.primaryState = FlowFieldUtils.createStateChannel();
        // Each alias field refers to the same channel object as its state field, not a copy.
        this.primaryStateAlias = this.primaryState;
        this.secondaryState = FlowFieldUtils.createStateChannel();
        this.secondaryStateAlias = this.secondaryState;
        this.tertiaryState = FlowFieldUtils.createStateChannel();
        this.tertiaryStateAlias = this.tertiaryState;
        this.errorFlow = stateHolder.observable;
        this.completionFlow = this.completionTrigger.observable;
        // resultState merges the completion and error value flows into one state through
        // OnboardingErrorSuspend.
        this.resultState = FlowFieldUtils.stateInViewModel(new CombinedFlow(this.completionTrigger.valueFlow, stateHolder.valueFlow, new OnboardingErrorSuspend(3, null)), this, logger, null, 12);
    }

    @Override
    public final String r() {
        return "onboarding_plaid_success";
    }
}
