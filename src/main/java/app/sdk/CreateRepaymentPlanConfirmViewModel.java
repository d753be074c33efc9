/*
 * Builds the display and submit state for confirming a pay-later repayment plan. The state comes
 * from three StateHolders and a nullable planState that starts empty. Most display flows filter
 * planState's nulls, so they emit nothing until a plan is set. The spending-jar feature flag
 * chooses the description text, the frequency label and the source of the paid-to value. submit()
 * reads the current plan, jar account and destination and loads a transfer or exchange into
 * eventsSource. Errors from all three holders are merged into uiState, and eventsSource's results
 * are shared through resultsFlow.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.FlowKt;

import android.app.Application;

import com.minolia.douughapp.R;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CreateRepaymentPlanConfirmViewModel extends BaseViewModel {
    public final PnplRepository pnplRepository;
    public final AccountsRepository accountsRepository;
    /**
     * Holds the create request; its loading, errors and source feed eventsFlow, uiState and
     * resultsFlow.
     */
    public final StateHolder<Unit> eventsSource;
    /**
     * Its source feeds frequencyState through PnplConfirmationFlow.
     */
    public final StateHolder<Jar.PnplJar> jarSource;
    public final StateHolder<AccountItem> accountSource;
    public final StateFlow<AccountId> frequencyState;
    public final MutableStateFlow<AccountItem> paidToState;
    public final MutableStateFlow<BankContact> paidToResult;
    /**
     * Holds the submit destination, either a BankContact or an AccountItem; submit() picks the
     * repository call by this type.
     */
    public final StateFlow<Object> confirmState;
    /**
     * Starts null; every derived flow below reads it through filterNotNull.
     */
    public final MutableStateFlow<PnplRepaymentPlan> planState;
    public final ScheduleTotalFlow spendJarState;
    public final PlanDescriptionFlow descriptionState;
    public final Flow<String> descriptionText;
    public final PlanFrequencyFlow frequencyStateHolder;
    public final PlanPaidToFlow paidToStateHolder;
    public final Flow<String> frequencyText;
    public final Flow<String> paidToValue;
    public final PlanScheduleFlow scheduleState;
    public final Flow<CharSequence> termsText;
    public final PlanNavigationFlow navigationState;
    public final MutableStateFlow<Boolean> eventsFlow;
    public final CombinedReadyFlow submitState;
    public final StateFlow<Exception> uiState;
    public final SharedFlow<Unit> resultsFlow;

    public CreateRepaymentPlanConfirmViewModel(Application application, AccountsRepository accountsRepository, FlagStore featureFlagManager, Logger logger, PnplRepository pnplRepository) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(pnplRepository, "pnplRepository");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.pnplRepository = pnplRepository;
        this.accountsRepository = accountsRepository;
        // Each holder is bound to the view model's coroutine scope.
        this.eventsSource = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.jarSource = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.accountSource = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        // The frequency state is the pay-later jar runner's results: the account the plan is paid out of.
        this.frequencyState = FlowBuilders.stateIn(new PnplConfirmationFlow(jarSource.source), ViewModelKt.getViewModelScope(this));
        this.paidToState = StateFlowFactory.create(null);
        this.paidToResult = StateFlowFactory.create(null);
        this.confirmState = FlowBuilders.stateIn(new PnplCreateFlatMapSuspend(this).destination(), ViewModelKt.getViewModelScope(this));
        this.planState = StateFlowFactory.create(null);
        Flow nonNullOrNull = FlowKt.filterNotNull(planState);
        this.spendJarState = new ScheduleTotalFlow(nonNullOrNull, this);
        Flow nonNullOrNull2 = FlowKt.filterNotNull(planState);
        this.descriptionState = new PlanDescriptionFlow(nonNullOrNull2);
        FeatureFlag spendingJarFlag = FeatureFlag.IS_SPENDING_JAR_ENABLED;
        // With the flag on, the confirm description that mentions the spending jar is shown;
        // otherwise the variant without it.
        String description = getString(featureFlagManager.isFlagEnabled(spendingJarFlag) ? R.string.pnpl_create_confirm_description
                : R.string.pnpl_create_confirm_description_no_spend_jar);
        this.descriptionText = FlowKt.flowOf(description);
        Flow nonNullOrNull3 = FlowKt.filterNotNull(planState);
        this.frequencyStateHolder = new PlanFrequencyFlow(nonNullOrNull3);
        Flow nonNullOrNull4 = FlowKt.filterNotNull(planState);
        this.paidToStateHolder = new PlanPaidToFlow(nonNullOrNull4);
        Flow nonNullOrNull5 = FlowKt.filterNotNull(planState);
        Flow<String> frequencyAndPaidToState = new FrequencyLabelFlow(nonNullOrNull5, this);
        String paidToDescription = getString(featureFlagManager.isFlagEnabled(spendingJarFlag) ? R.string.pnpl_create_confirm_frequency
                : R.string.pnpl_create_confirm_paid_to);
        this.frequencyText = FlowKt.flowOf(paidToDescription);
        // With the flag off, the paid-to value comes from confirmState instead of the plan's
        // frequency label.
        if (!featureFlagManager.isFlagEnabled(spendingJarFlag)) {
            frequencyAndPaidToState = new PaidToCombineLambda(confirmState);
        }
        this.paidToValue = frequencyAndPaidToState;
        Flow nonNullOrNull6 = FlowKt.filterNotNull(planState);
        this.scheduleState = new PlanScheduleFlow(nonNullOrNull6, this);
        this.termsText = new TermsTextInitializer(this);
        Flow nonNullOrNull7 = FlowKt.filterNotNull(planState);
        this.navigationState = new PlanNavigationFlow(nonNullOrNull7, this);
        this.eventsFlow = this.eventsSource.loading;
        // These are the same three values submit() requires to be non-null.
        Flow[] readyFlows = {planState, frequencyState, confirmState};
        this.submitState = new CombinedReadyFlow(readyFlows);
        Flow[] exceptionFlows = {eventsSource.errors, jarSource.errors, accountSource.errors};
        CombinedExceptionsFlow combinedExceptionsFlow = new CombinedExceptionsFlow(exceptionFlows);
        // Nulls are filtered out, so uiState only changes when one of the holders reports an
        // exception.
        this.uiState = FlowFieldUtils.stateInViewModel(FlowKt.filterNotNull(combinedExceptionsFlow), this, logger);
        kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        this.resultsFlow = FlowBuilders.share(this.eventsSource.source, viewModelScope);
    }

    /**
     * Confirm: the plan is paid out of the pay-later jar's account, to the account it is paid to (the spending account
     * when none was chosen) or to the contact. Nothing happens until the plan, the jar and where it goes are known.
     */
    public final void submit() {
        PnplRepaymentPlan plan = planState.getValue();
        AccountId jarAccount = frequencyState.getValue();
        Object destination = confirmState.getValue();
        // If any of the three is not yet known, the call returns silently and nothing is loaded.
        if (plan == null || jarAccount == null || destination == null) {
            return;
        }
        // A BankContact is sent as a transfer by its detailsId; any other destination is cast to
        // AccountItem and sent as an exchange by its id.
        eventsSource.load(destination instanceof BankContact
                ? pnplRepository.createTransfer(plan.id, jarAccount, ((BankContact) destination).detailsId)
                : pnplRepository.createExchange(plan.id, jarAccount, ((AccountItem) destination).id));
    }

    @Override
    public final String getScreenName() {
        // A fixed screen name returned for this screen.
        return "create_repayment_plan_confirm";
    }
}
