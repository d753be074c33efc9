/*
 * Backs a pay-someone form where the user types a name, BSB and account number and can choose
 * whether to save the contact. The three text flows feed nextEnabled. onNextClicked logs the
 * click, checks the inputs and loads the repository's result into contactState. All request state
 * the screen shows, including loading, result, errors and the chosen contact, derives from that
 * one holder.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;

import android.app.Application;

import com.minolia.douughapp.R;

import com.minolia.douughapp.logging.Event;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PaySomeoneAddBsbViewModel extends BaseViewModel {
    public final BillsSource contactsRepository;
    public final StateHolder<BankContact> contactState;
    public final MutableStateFlow<String> nameInputState;
    public final MutableStateFlow<String> nameText;
    public final MutableStateFlow<String> bsbInputState;
    public final MutableStateFlow<String> bsbText;
    public final MutableStateFlow<String> accountNumberInputState;
    public final MutableStateFlow<String> accountNumberText;
    public final MutableStateFlow<Boolean> enabledState;
    public final MutableStateFlow<Boolean> saveContactChecked;
    public final MutableStateFlow<Boolean> isLoading;
    public final StateFlow<Resource<BankContact>> contacts;
    public final Flow<ErrorMessage> errorMessage;
    public final Flow<Boolean> nextEnabled;
    public final Flow<BankContact> contactSelected;

    public PaySomeoneAddBsbViewModel(Application application, BillsSource billsSource, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(billsSource, "contactsRepository");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.contactsRepository = billsSource;
        this.contactState = new StateHolder<>(ViewModelScopeProvider.getViewModelScope(this));
        // Each input starts as null, so nextEnabled is false until all three fields have been
        // filled.
        this.nameInputState = StateFlowFactory.create(null);
        // Each input is one MutableStateFlow under two names, so a write through either name is
        // seen by nextEnabled and onNextClicked.
        this.nameText = this.nameInputState;
        this.bsbInputState = StateFlowFactory.create(null);
        this.bsbText = this.bsbInputState;
        this.accountNumberInputState = StateFlowFactory.create(null);
        this.accountNumberText = this.accountNumberInputState;
        // The save-contact choice starts as true, and saveContactChecked is the same flow.
        this.enabledState = StateFlowFactory.create(Boolean.TRUE);
        this.saveContactChecked = this.enabledState;
        // Holds the holder's own loading flow, not a copy of it.
        this.isLoading = this.contactState.loading;
        this.contacts = FlowFieldUtils.stateInViewModel(this.contactState.resource, this, logger, null);
        // Errors from contactState are turned into messages that use the add-contact error string.
        this.errorMessage = PayErrorsKt.errorMessages(this, this.contactState.errors, R.string.pay_someone_add_contact_error);
        // StateFlows emit their current value at once, so combine yields a value immediately; the
        // rule is in NextButtonEnabledFunction.
        this.nextEnabled = FlowKt.combine(this.nameText, this.bsbText, this.accountNumberText, new NextButtonEnabledFunction(4, null));
        CoroutineScope scope = ViewModelScopeProvider.getViewModelScope(this);
        this.contactSelected = FlowBuilders.shareIn(this.contactState.source, scope);
    }

    @Override
    public final String getScreenName() {
        return "pay_someone_add_bsbacct";
    }

    /** The save-contact row flips whether the new contact is kept in the contacts list. */
    public final void onSaveContactToggled() {
        // Reads the current value and writes its opposite, so each call flips the flag once.
        this.enabledState.setValue(!this.enabledState.getValue());
    }

    public final void onNextClicked() {
        // The click is logged before validation, so it is recorded even when the check below
        // throws.
        LogEvent clickEvent = Event.EventFactory.clickEvent("next");
        this.logger.log(clickEvent);
        String name = this.nameText.getValue();
        String bsb = this.bsbText.getValue();
        String accountNumber = this.accountNumberText.getValue();
        // Rejects only null or empty fields; the length rules live in nextEnabled. For example, a
        // BSB of "123" passes this check, but nextEnabled stays false for it.
        if (name == null || name.length() == 0 || bsb == null || bsb.length() == 0 || accountNumber == null || accountNumber.length() == 0) {
            throw new IllegalStateException("Next button should be disabled when input missing".toString());
        }
        // The enabled flag is passed first. The result goes through contactState, which feeds
        // isLoading, contacts and contactSelected.
        Flow flow = this.contactsRepository.fetchPaymentOptions(this.saveContactChecked.getValue(), false, name, bsb, accountNumber);
        // Each click starts a new load into the same holder.
        this.contactState.load(flow);
    }
}
