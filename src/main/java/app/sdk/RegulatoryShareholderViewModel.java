/*
 * A view model for a screen that holds two nullable strings, a first name and a last name. Its
 * next button is enabled only when both strings are non-empty. Each state flow is exposed again
 * under a second field that refers to the same object, so writes through one field are seen
 * through the other. next logs a click and emits both values as a DisclosureChange.Removed on the
 * event channel, which also has an alias field. The disabled flag and the aspect ratio are
 * computed once at construction and wrapped as single-value flows.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.LazyKt;
import android.app.Application;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegulatoryShareholderViewModel extends BaseViewModel {
    public final boolean isReadOnly;
    public final UserRepository2 userRepository;
    public final MutableStateFlow<Disclosures> uiState;
    public final MutableStateFlow<String> firstNameState;
    public final MutableStateFlow<String> firstNameFlow;
    public final MutableStateFlow<String> lastNameState;
    public final MutableStateFlow<String> lastNameFlow;
    public final Flow<Boolean> isNextButtonEnabled;
    public final Flow<Boolean> isDisabled;
    public final Flow<Float> aspectRatio;
    public final EventChannel<DisclosureChange.Removed> cancellationJob;
    public final EventChannel<DisclosureChange.Removed> cancellationHandle;

    public RegulatoryShareholderViewModel(Application application, boolean isReadOnly, UserRepository2 userRepository, Logger logger) {
        super(application, logger);
        this.isReadOnly = isReadOnly;
        this.userRepository = userRepository;
        this.uiState = StateFlowFactory.create(new Disclosures(null, null, null));
        this.firstNameState = StateFlowFactory.create(null);
        this.firstNameFlow = this.firstNameState;
        this.lastNameState = StateFlowFactory.create(null);
        this.lastNameFlow = this.lastNameState;
        // The combiner is given a null continuation here. combine calls its invoke for each
        // emission, and invoke creates a new instance with the continuation it receives.
        this.isNextButtonEnabled = FlowKt.combine(this.firstNameFlow, this.lastNameFlow, new NextButtonEnabledCombiner(3, null));
        final class IsDisabledProvider extends Lambda implements Function0 {
            IsDisabledProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return !RegulatoryShareholderViewModel.this.isReadOnly;
            }
        }
        // Evaluated only once: isDisabled emits the negation of isReadOnly, so a read-only model
        // emits false, and the value never changes afterwards.
        this.isDisabled = FlowKt.flowOf((Boolean) new IsDisabledProvider().invoke());
        this.aspectRatio = FlowKt.flowOf((Float) AspectRatioProvider.DEFAULT.invoke());
        this.cancellationJob = FlowFieldUtils.createChannel();
        this.cancellationHandle = this.cancellationJob;
    }

    /**
     * Hands the company (name and ticker) on to the flow. A profile being created has nothing on
     * the server yet: its answers go in with the terms.
     */
    public final void next() {
        logger.log(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("next"));
        String name = firstNameState.getValue();
        String symbol = lastNameState.getValue();
        // Both names must be set before next is called. Otherwise this throws after the click
        // event has already been logged.
        if (name == null || symbol == null) throw new IllegalStateException("Required value was null.");
        cancellationJob.tryEmit(new DisclosureChange.Removed(name, symbol));
    }

    @Override
    public final String getScreenName() {
        return "portfolio_jar_regulatory_shareholder";
    }
}
