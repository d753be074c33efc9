/*
 * Backs a screen where the user picks a destination from linked accounts and, when a feature flag
 * allows, from saved bank contacts. Two StateHolders load the lists. Combine pipelines then
 * derive, from those lists and the two selected-id flows, the merged options, the resolved
 * selected account and contact, the rows with their selected flags, and whether confirm is
 * enabled. Clicks write the selected ids, and confirmSelection emits the chosen item on one of two
 * event channels. Nothing is loaded until reloadData is called.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import android.app.Application;

import java.util.List;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;

public final class PnplCreateDestinationViewModel extends BaseViewModel {

    public final ImageLoader imageLoader;
    public final AccountsRepository accountsRepository;
    public final BillsSource contactsRepository;
    public final StateHolder<List<AccountItem>> accountItems;
    public final StateHolder<List<BankContact>> contactItems;
    /**
     * Read once in the constructor, so a later flag change does not affect this instance.
     */
    public final boolean manualAccountAllowed;

    public final StateFlow sourceTargetOptions;

    public final MutableStateFlow<AccountId> selectedAccountId;

    public final MutableStateFlow<String> selectedContactId;

    public final StateFlow selectedAccount;

    public final StateFlow selectedContact;

    public final MutableStateFlow<Boolean> accountsLoading;

    public final Flow<List<AccountOption>> accountOptions;

    public final Flow<Boolean> confirmEnabled;

    public final StateFlow<Exception> accountsFlow;

    public final EventChannel<AccountItem> selectedAccountFlow;

    public final EventChannel<AccountItem> selectedAccountState;

    public final EventChannel<BankContact> selectedContactFlow;

    public final EventChannel<BankContact> selectedContactState;

    public PnplCreateDestinationViewModel(Application application, ImageLoader imageLoader, AccountsRepository accountsRepository, BillsSource contactsRepository, FlagStore featureFlagManager, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(contactsRepository, "contactsRepository");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.imageLoader = imageLoader;
        this.accountsRepository = accountsRepository;
        this.contactsRepository = contactsRepository;
        this.accountItems = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.contactItems = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        this.manualAccountAllowed = featureFlagManager.isFlagEnabled(FeatureFlag.IS_SPOT_MANUAL_ACCOUNT_ALLOWED);
        // combine emits only after both sources have produced a value, which is why the flag-off
        // path in reloadData still loads an empty contact list.
        Flow optionsFlow = FlowKt.combine(this.accountItems.source, this.contactItems.source, new SourceTargetOptionsCombiner(3, null));
        this.sourceTargetOptions = FlowBuilders.stateIn(optionsFlow, ViewModelKt.getViewModelScope(this));
        // Both ids start as null, so nothing is selected and confirm stays disabled until a row is
        // clicked.
        this.selectedAccountId = StateFlowFactory.create(null);
        this.selectedContactId = StateFlowFactory.create(null);
        Flow accountFlow = FlowKt.combine(this.accountItems.source, this.selectedAccountId, new SelectedAccountFinder(3, null));
        this.selectedAccount = FlowBuilders.stateIn(accountFlow, ViewModelKt.getViewModelScope(this));
        Flow contactFlow = FlowKt.combine(this.contactItems.source, this.selectedContactId, new SelectedContactFinder(3, null));
        this.selectedContact = FlowBuilders.stateIn(contactFlow, ViewModelKt.getViewModelScope(this));
        this.accountsLoading = this.accountItems.loading;
        // Nulls from sourceTargetOptions are filtered out, so the mapper always receives a list.
        this.accountOptions = FlowKt.combine(FlowKt.filterNotNull(this.sourceTargetOptions), this.selectedAccountId, this.selectedContactId, new AccountOptionsMapper(4, null));
        // An id that matches no loaded item resolves to null and does not enable confirm.
        this.confirmEnabled = FlowKt.combine(this.selectedAccount, this.selectedContact, new ConfirmEnabledCombiner(3, null));
        this.accountsFlow = FlowFieldUtils.stateInViewModel(this.accountItems.errors, this, logger);
        this.selectedAccountFlow = FlowFieldUtils.createChannel();
        // The State fields are the very same channel objects as the Flow fields, giving two names
        // for each channel.
        this.selectedAccountState = this.selectedAccountFlow;
        this.selectedContactFlow = FlowFieldUtils.createChannel();
        this.selectedContactState = this.selectedContactFlow;
    }

    public final void reloadData() {
        // Accounts come from cache when present, while contacts below use READ_THROUGH.
        Flow accountsRequest = this.accountsRepository.getLinkedAccounts(CachePolicy.CACHE_IF_PRESENT);
        this.accountItems.load(accountsRequest);
        StateHolder<List<BankContact>> contacts = this.contactItems;
        if(this.manualAccountAllowed) {
            Flow contactsRequest = this.contactsRepository.getContacts(CachePolicy.READ_THROUGH);
            contacts.load(contactsRequest);
            return;
        }
        // With the flag off, contactItems still gets a value (an empty list) instead of staying
        // unloaded.
        contacts.load(FlowBuilder.just(CollectionsKt.emptyList()));
    }

    /** A row of the list chosen: an account's row chooses the account, a contact's the contact. */
    public final void onDestinationAccountClicked(String id) {
        // Only the currently loaded accounts are searched; if none are loaded yet, every clicked
        // id is treated as a contact id.
        Resource<List<AccountItem>> accounts = this.accountItems.getState().getValue();
        boolean isAccount = accounts != null && accounts.getData() != null && CollectionsKt.any(accounts.getData(), account -> account.id.value.equals(id));
        if (isAccount) {
            // Setting one id does not clear the other, so an account and a contact can both be
            // selected at once.
            this.selectedAccountId.setValue(new AccountId(id));
        } else {
            this.selectedContactId.setValue(id);
        }
    }

    /** Confirm: the account chosen wins over the contact; with neither nothing is sent. */
    public final void confirmSelection() {
        AccountItem account = (AccountItem) this.selectedAccount.getValue();
        BankContact contact = (BankContact) this.selectedContact.getValue();
        if (account != null) {
            this.selectedAccountFlow.tryEmit(account);
        } else if (contact != null) {
            this.selectedContactFlow.tryEmit(contact);
        }
    }

    @Override
    public final String getScreenName() {
        return "confirm_selected_account_basiq";
    }
}
