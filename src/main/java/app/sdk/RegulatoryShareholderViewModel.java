package app.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.LazyKt;
import android.app.Application;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Collects the first and last name for the regulatory shareholder step. Next is enabled only when
 * both names are non-empty.
 */
public final class RegulatoryShareholderViewModel extends BaseViewModel {
    public final boolean isReadOnly;
    public final UserRepository2 userRepository;
    public final MutableStateFlow uiState;
    public final MutableStateFlow firstNameState;
    public final MutableStateFlow firstNameFlow;
    public final MutableStateFlow lastNameState;
    public final MutableStateFlow lastNameFlow;
    public final Flow isNextButtonEnabled;
    public final Lazy isDisabled;
    public final Lazy aspectRatio;
    public final EventChannel cancellationJob;
    public final EventChannel cancellationHandle;

    public RegulatoryShareholderViewModel(Application application, boolean isReadOnly, UserRepository2 userRepository, Logger logger) {
        super(application, logger);
        this.isReadOnly = isReadOnly;
        this.userRepository = userRepository;
        this.uiState = StateFlowFactory.create(new Disclosures(null, null, null));
        this.firstNameState = StateFlowFactory.create(null);
        // firstNameFlow and firstNameState are the same object, so writes through either are seen
        // by both. The same holds for the last name pair and the cancellation pair.
        this.firstNameFlow = this.firstNameState;
        this.lastNameState = StateFlowFactory.create(null);
        this.lastNameFlow = this.lastNameState;
        // Recomputed whenever either name changes. See NextButtonEnabledCombiner for the rule.
        this.isNextButtonEnabled = FlowKt.combine(this.firstNameFlow, this.lastNameFlow, new NextButtonEnabledCombiner(3, null));
        final class IsDisabledProvider extends Lambda implements Function0 {
            IsDisabledProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // isDisabled is the negation of isReadOnly. It is read through the lazy, not
                // stored directly.
                return !RegulatoryShareholderViewModel.this.isReadOnly;
            }
        }
        this.isDisabled = LazyKt.lazy(new IsDisabledProvider());
        // The aspect ratio is always 2/3 (0.6666667).
        this.aspectRatio = LazyKt.lazy(AspectRatioProvider.DEFAULT);
        this.cancellationJob = FlowFieldUtils.createChannel();
        this.cancellationHandle = this.cancellationJob;
    }

    @Override
    public final String getScreenName() {
        return "portfolio_jar_regulatory_shareholder";
    }
}
