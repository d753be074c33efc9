package app.sdk;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

import android.app.Application;

import com.minolia.douughapp.R;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CreateRepaymentPlanConfirmViewModel extends BaseViewModel {
    public final PnplRepository pnplRepository;
    public final AccountsRepository accountsRepository;
    public final ActionRunner<Unit> eventsSource;
    public final ActionRunner<Jar.SpendingJar> jarSource;
    public final ActionRunner<AccountItem> accountSource;
    public final StateFlowHandle frequencyState;
    public final MutableState paidToState;
    public final MutableState paidToResult;
    public final StateFlowHandle confirmState;
    public final MutableState planState;
    public final ScheduleTotalFlow spendJarState;
    public final PlanDescriptionFlow descriptionState;
    public final ConstantFlow descriptionText;
    public final PlanFrequencyFlow frequencyStateHolder;
    public final PlanPaidToFlow paidToStateHolder;
    public final ConstantFlow frequencyText;
    public final ValueFlow<String> paidToValue;
    public final PlanScheduleFlow scheduleState;
    public final LazyValue termsText;
    public final PlanNavigationFlow navigationState;
    public final MutableState eventsFlow;
    public final CombinedReadyFlow submitState;
    public final ObservableFlow uiState;
    public final ObservableFlow resultsFlow;

    public CreateRepaymentPlanConfirmViewModel(Application application, AccountsRepository accountsRepository, FlagStore featureFlagManager, AppLogger logger, PnplRepository pnplRepository) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(pnplRepository, "pnplRepository");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // Dependencies are null-checked before the base class is initialised.
        super(application, logger);
        this.pnplRepository = pnplRepository;
        this.accountsRepository = accountsRepository;
        // Three runners share viewModelScope. Their errors are merged into uiState below.
        this.eventsSource = new ActionRunner<>(ViewModelKt.getViewModelScope(this));
        this.jarSource = new ActionRunner<>(ViewModelKt.getViewModelScope(this));
        this.accountSource = new ActionRunner<>(ViewModelKt.getViewModelScope(this));
        // The frequency state is derived from the spending-jar runner's results.
        this.frequencyState = FlowBuilders.stateIn(new PnplConfirmationFlow(jarSource.results), ViewModelKt.getViewModelScope(this));
        this.paidToState = StateFlowFactory.create(null);
        this.paidToResult = StateFlowFactory.create(null);
        PlanCombineLambda combineLambda = new PlanCombineLambda(3, null);
        // flatMapLatest restarts the inner flow whenever the paid-to pair changes, cancelling the
        // previous one.
        this.confirmState = FlowBuilders.stateIn(SharedUtils.flatMapLatest(new CombinedFlow(paidToState, paidToResult, combineLambda), new PnplCreateFlatMapSuspend(null, this)), ViewModelKt.getViewModelScope(this));
        this.planState = StateFlowFactory.create(null);
        // Every plan-derived flow below reads planState, which starts as null until a plan is set.
        Flow nonNullOrNull = FlowKt.filterNotNull(planState);
        this.spendJarState = new ScheduleTotalFlow(nonNullOrNull);
        Flow nonNullOrNull2 = FlowKt.filterNotNull(planState);
        this.descriptionState = new PlanDescriptionFlow(nonNullOrNull2);
        FeatureFlag spendingJarFlag = FeatureFlag.IS_SPENDING_JAR_ENABLED;
        // The flag is read once at construction, so a later flag change does not update this text.
        String description = getString(featureFlagManager.isFlagEnabled(spendingJarFlag) ? R.string.pnpl_create_confirm_description
                : R.string.pnpl_create_confirm_description_no_spend_jar);
        this.descriptionText = new ConstantFlow(description);
        Flow nonNullOrNull3 = FlowKt.filterNotNull(planState);
        this.frequencyStateHolder = new PlanFrequencyFlow(nonNullOrNull3);
        Flow nonNullOrNull4 = FlowKt.filterNotNull(planState);
        this.paidToStateHolder = new PlanPaidToFlow(nonNullOrNull4);
        Flow nonNullOrNull5 = FlowKt.filterNotNull(planState);
        ValueFlow frequencyAndPaidToState = new FrequencyLabelFlow(nonNullOrNull5, this);
        String paidToDescription = getString(featureFlagManager.isFlagEnabled(spendingJarFlag) ? R.string.pnpl_create_confirm_frequency
                : R.string.pnpl_create_confirm_paid_to);
        this.frequencyText = new ConstantFlow(paidToDescription);
        // With spending jars disabled, paidToValue comes from the paid-to state and result rather
        // than the plan's frequency label.
        if (!featureFlagManager.isFlagEnabled(spendingJarFlag)) {
            PaidToCombineLambda paidToLambda = new PaidToCombineLambda(3, null);
            frequencyAndPaidToState = new CombinedFlow(paidToState, paidToResult, paidToLambda);
        }
        this.paidToValue = frequencyAndPaidToState;
        Flow nonNullOrNull6 = FlowKt.filterNotNull(planState);
        this.scheduleState = new PlanScheduleFlow(nonNullOrNull6, this);
        // Terms text is built lazily on first access.
        this.termsText = LazyUtils.of(new TermsTextInitializer(this));
        Flow nonNullOrNull7 = FlowKt.filterNotNull(planState);
        this.navigationState = new PlanNavigationFlow(nonNullOrNull7, this);
        this.eventsFlow = this.eventsSource.state;
        // Submission readiness depends on the plan, frequency and confirmation states together.
        ValueFlow[] readyFlows = {planState, frequencyState, confirmState};
        this.submitState = new CombinedReadyFlow(readyFlows);
        ValueFlow[] exceptionFlows = {eventsSource.errors, jarSource.errors, accountSource.errors};
        CombinedExceptionsFlow combinedExceptionsFlow = new CombinedExceptionsFlow(exceptionFlows);
        this.uiState = FlowFieldUtils.getStateInViewModel(FlowKt.filterNotNull(combinedExceptionsFlow), this, logger, null, 12);
        TaskScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Event results are shared within viewModelScope, so several collectors use one upstream.
        this.resultsFlow = FlowBuilders.share(this.eventsSource.results, viewModelScope);
    }

    @Override
    public final String getAnalyticsScreenName() {
        // Renaming this changes the screen name reported to analytics.
        return "create_repayment_plan_confirm";
    }
}
