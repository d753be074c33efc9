package app.sdk;

import kotlinx.coroutines.flow.FlowKt;

import android.app.Application;

import com.minolia.douughapp.logging.Event;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Form for a new contact's name, BSB and account number. Contacts and loading state come from
 * contactState.
 */
public final class PaySomeoneAddBsbViewModel extends BaseViewModel {
    public final BillsSource contactsRepository;
    public final StateHolder<BankContact> contactState;
    public final MutableStateFlow nameState;
    public final MutableStateFlow nameFlow;
    public final MutableStateFlow bsbState;
    public final MutableStateFlow bsbFlow;
    public final MutableStateFlow accountNumberState;
    public final MutableStateFlow accountNumberFlow;
    public final MutableStateFlow enabledState;
    public final MutableStateFlow enabledFlow;
    public final MutableStateFlow loadingFlow;
    public final MutableStateFlow contacts;
    public final Flow nextButtonEnabled;
    public final MutableStateFlow sharedContacts;

    public PaySomeoneAddBsbViewModel(Application application, BillsSource billsSource, Logger4 logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(billsSource, "contactsRepository");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.contactsRepository = billsSource;
        this.contactState = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        this.nameState = StateFlowFactory.create(null);
        // Each Flow field is the same object as its State field, not a copy, so a write through
        // either name is seen through both.
        this.nameFlow = this.nameState;
        this.bsbState = StateFlowFactory.create(null);
        this.bsbFlow = this.bsbState;
        this.accountNumberState = StateFlowFactory.create(null);
        this.accountNumberFlow = this.accountNumberState;
        this.enabledState = StateFlowFactory.create(Boolean.TRUE);
        this.enabledFlow = this.enabledState;
        this.loadingFlow = this.contactState.loading;
        this.contacts = FlowFieldUtils.stateInViewModel(this.contactState.stateFlow, this, logger, null, 12);
        // Enabled state is recomputed whenever any of the three fields changes. The length rules
        // live in NextButtonEnabledFunction.
        this.nextButtonEnabled = FlowKt.combine(this.nameFlow, this.bsbFlow, this.accountNumberFlow, new NextButtonEnabledFunction(4, null));
        CoroutineScope scope = ViewModelScopeProvider.getViewModelScope(this);
        this.sharedContacts = FlowBuilders.shareIn(this.contactState.source, scope);
    }

    @Override
    public final String getTrackingName() {
        return "pay_someone_add_bsbacct";
    }

    public final void onNextClicked() {
        LogEvent clickEvent = ((Event.EventFactory) null).clickEvent("next");
        Analytics.track(clickEvent);
        String name = (String) this.nameFlow.getValue();
        String bsb = (String) this.bsbFlow.getValue();
        String accountNumber = (String) this.accountNumberFlow.getValue();
        // This guard checks only that each field is non-empty. The BSB and account number lengths
        // are enforced by the button rule alone.
        if (name == null || name.length() == 0 || bsb == null || bsb.length() == 0 || accountNumber == null || accountNumber.length() == 0) {
            throw new IllegalStateException("Next button should be disabled when input missing".toString());
        }
        // The enabled flag is passed first. The result goes through contactState, which feeds
        // loadingFlow, contacts and sharedContacts.
        Flow flow = this.contactsRepository.fetchPaymentOptions((Boolean) this.enabledFlow.getValue(), false, name, bsb, accountNumber);
        this.contactState.load(flow);
    }
}
