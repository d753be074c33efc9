/*
 * Backs the portfolio jar onboarding landing. On each start it loads the profile status from the
 * session's user repository into a StateHolder. The holder's loading flag and errors are exposed
 * directly, and its status source feeds a PassFlow on which both the step list and the landing
 * label are built. The primary button sends an event to one of two channels, depending on whether
 * rawUserFlow holds PASS; views collect them through currentStepFlow and userFlow, which are the
 * same channel objects.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class OnboardingViewModel extends BaseViewModel {
    public final UserRepository2 userRepository;
    /**
     * Runs the status load in the scope ViewModelScopeProvider gives for this model; its source,
     * loading and errors flows feed the fields set in the constructor.
     */
    public final StateHolder<ProfileStatus> profileState;
    /** The latest profile status; the landing's button reads it (observeSteps keeps it). */
    public final MutableStateFlow<ProfileStatus> rawUserFlow;
    public final StepListFlow userActions;
    public final PortfolioLandingLabelFlow userFlowActions;
    /**
     * This is the same flow object as profileState.loading, not a copy.
     */
    public final StateFlow<Boolean> stepsFlow;
    /** Each failed profile load as the error the landing shows. */
    public final Flow<ErrorMessage> completedStepsFlow;
    /**
     * onPrimaryClicked emits here when the status is PASS; currentStepFlow is this same object.
     */
    public final EventChannel<Unit> primaryEventChannel;
    /** The profile has passed: the jar's own steps follow. */
    public final EventChannel<Unit> currentStepFlow;
    /**
     * Receives the primary button's press for any other status, null included; userFlow is this
     * same object.
     */
    public final EventChannel<Unit> secondaryEventChannel;
    /** No passed profile yet: the profile's steps follow. */
    public final EventChannel<Unit> userFlow;

    /**
     * One row of the step list, compared by value over all five fields.
     */
    public static final class Step {
        public final CharSequence title;
        public final CharSequence description;
        public final boolean isComplete;
        public final boolean isCurrentStep;
        public final int iconRes;

        public Step(String title, String description, boolean isComplete, boolean isCurrentStep, int iconRes) {
            this.title = title;
            this.description = description;
            this.isComplete = isComplete;
            this.isCurrentStep = isCurrentStep;
            this.iconRes = iconRes;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Step)) {
                return false;
            }
            Step step = (Step) obj;
            // Title and description go through Intrinsics.areEqual, so two nulls match, and
            // otherwise equals decides.
            if (!Intrinsics.areEqual(this.title, step.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, step.description)) {
                return false;
            }
            if (this.isComplete != step.isComplete) {
                return false;
            }
            if (this.isCurrentStep != step.isCurrentStep) {
                return false;
            }
            return this.iconRes == step.iconRes;
        }

        @Override
        public final int hashCode() {
            // The usual 31 fold: for isComplete true and isCurrentStep false, the booleans add 1
            // and 0, giving ((((t*31 + d)*31 + 1)*31 + 0)*31) + iconRes, where t and d are the
            // text hashes and a null description counts as 0.
            int iHashCode = this.title.hashCode() * 31;
            CharSequence charSequence = this.description;
            int iHashCode2 = (iHashCode + (charSequence == null ? 0 : charSequence.hashCode())) * 31;
            int complete = this.isComplete ? 1 : 0;
            int i2 = (iHashCode2 + (complete != 0 ? 1 : complete)) * 31;
            int current = this.isCurrentStep ? 1 : 0;
            return ((i2 + (current == 0 ? current : 1)) * 31) + this.iconRes;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Step(title=");
            sb.append((Object) this.title);
            sb.append(", description=");
            sb.append((Object) this.description);
            sb.append(", isComplete=");
            sb.append(this.isComplete);
            sb.append(", isCurrentStep=");
            sb.append(this.isCurrentStep);
            sb.append(", iconRes=");
            return StringBuilders.appendAndClose(sb, this.iconRes, ')');
        }
    }

    public OnboardingViewModel(Application application, Logger4 logger, UserRepository2 userRepository) {
        super(application, logger);
        Intrinsics.checkNotNull(application, "application");
        Intrinsics.checkNotNull(userRepository, "userRepository");
        Intrinsics.checkNotNull(logger, "logger");
        this.userRepository = userRepository;
        this.profileState = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.rawUserFlow = StateFlowFactory.create(null);
        // The loaded profile status: PASS means the investor profile is done.
        PassFlow passFlow = new PassFlow(this.profileState.source);
        // Both derived flows are built on the one PassFlow, so they follow the same loaded status.
        this.userActions = new StepListFlow(passFlow, this);
        this.userFlowActions = new PortfolioLandingLabelFlow(passFlow, this);
        this.stepsFlow = this.profileState.loading;
        this.completedStepsFlow = PayErrorsKt.errorMessages(this, this.profileState.errors, R.string.jars_tab_error_title);
        this.primaryEventChannel = FlowFieldUtils.createChannel();
        this.currentStepFlow = this.primaryEventChannel;
        this.secondaryEventChannel = FlowFieldUtils.createChannel();
        this.userFlow = this.secondaryEventChannel;
    }

    @Override
    public final String getScreenName() {
        return "portfolio_jar_onboarding";
    }

    /**
     * Delegates to the base class's start(); nothing here loads directly.
     */
    public final void loadUser() {
        start();
    }

    /** The primary button: the jar's steps once the profile has passed, else the profile's. */
    public final void onPrimaryClicked() {
        // rawUserFlow is created with null, so until it holds PASS each press goes to the
        // secondary channel.
        if (rawUserFlow.getValue() == ProfileStatus.PASS) {
            primaryEventChannel.tryEmit(Unit.INSTANCE);
        } else {
            secondaryEventChannel.tryEmit(Unit.INSTANCE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // super.onStart runs first, and then each start hands the holder a new status flow from
        // observeRewards.
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        Flow<Resource<ProfileStatus>> statusFlow = this.userRepository.observeRewards(cachePolicy);
        this.profileState.load(statusFlow);
    }
}
