/*
 * Drives a screen that lists linked accounts and lets the user choose which are selected. Accounts
 * come from accountsState, and the hidden ids start from the "hide_linked_accounts" preference and
 * live in a MutableStateFlow. combine merges the two through AccountsCombiner whenever either one
 * changes, so a toggle rebuilds the list with new isSelected flags at once. Toggles stay in memory
 * until onSaveClicked writes the current set back.
 */
package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.SetsKt;
import kotlin.ResultKt;
import coil.ImageLoader;

public final class LinkedAccountsViewModel extends BaseViewModel {
    public final AccountsRepository accountsRepository;
    public final StateHolder<List<AccountItem>> accountsState;
    public final Flow<List<LinkedAccountItem>> accountsFlow;
    public final ImageLoader imageLoader;
    public final MutableStateFlow<Set<String>> hiddenAccountIds;
    public final SharedPreferences sharedPreferences;

    public LinkedAccountsViewModel(Application application, ImageLoader imageLoader, AccountsRepository accountsRepository, SharedPreferences sharedPreferences, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(accountsRepository, "accountsRepository");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.imageLoader = imageLoader;
        this.accountsRepository = accountsRepository;
        this.sharedPreferences = sharedPreferences;
        this.accountsState = new StateHolder<>(ViewModelKt.getViewModelScope(this));
        // The default is an empty set, so on first use every account appears selected;
        // checkNotNull guards the nullable platform return.
        Set<String> stringSet = this.sharedPreferences.getStringSet("hide_linked_accounts", SetsKt.emptySet());
        Intrinsics.checkNotNull(stringSet);
        this.hiddenAccountIds = StateFlowFactory.create(stringSet);
        this.accountsFlow = FlowKt.combine(this.accountsState.source, this.hiddenAccountIds, new AccountsCombiner(null));
    }

    @Override
    public final String getScreenName() {
        return "linked_accounts";
    }

    /** A tap on an account flips whether it is counted (an unselected account's id is hidden). */
    public final void onAccountSelected(LinkedAccountItem item) {
        // A new set is built because a StateFlow emits only when setValue gets a value not equal
        // to the old one, and the set returned by preferences must not be modified in place.
        Set<String> hidden = new java.util.HashSet<>(this.hiddenAccountIds.getValue());
        // remove returns false when the id was not hidden, so one call either unhides or hides;
        // for example, hidden {a} becomes {} after tapping a, or {a, b} after tapping b.
        if (!hidden.remove(item.accountId.value)) {
            hidden.add(item.accountId.value);
        }
        this.hiddenAccountIds.setValue(hidden);
    }

    /** Keeps the choice: the hidden ids go to the "hide_linked_accounts" preference. */
    public final void onSaveClicked() {
        // apply queues the write and returns at once, and until it runs, toggles live only in
        // hiddenAccountIds.
        this.sharedPreferences.edit().putStringSet("hide_linked_accounts", this.hiddenAccountIds.getValue()).apply();
    }

    /* Combines the accounts with the hidden account ids into the list items. */
    @DebugMetadata(c = "com.minolia.douughapp.connectedaccounts.linkedselection.LinkedAccountsSelectionViewModel$accounts$1", f = "LinkedAccountsSelectionViewModel.kt", l = {}, m = "invokeSuspend")
    final class AccountsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        public List accounts;
        public Set hiddenIds;

        public AccountsCombiner(Continuation<? super AccountsCombiner> continuation) {
            super(3, (Continuation) continuation);
        }

        // Each combine round creates a fresh instance holding that round's list and set, then runs
        // the body at once with no suspension inside.
        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            List list = (List) obj;
            Set set = (Set) obj2;
            Continuation continuation = (Continuation) obj3;
            AccountsCombiner accountsCombiner = LinkedAccountsViewModel.this.new AccountsCombiner(continuation);
            accountsCombiner.accounts = list;
            accountsCombiner.hiddenIds = set;
            return accountsCombiner.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            List allAccounts = this.accounts;
            Set hiddenIds = this.hiddenIds;
            Iterable accountItems = (Iterable) allAccounts;
            // Capacity is the list size, or 10 when the iterable is not a Collection.
            ArrayList linkedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accountItems, 10));
            for (Object element : accountItems) {
                AccountItem item = (AccountItem) element;
                AccountId id = item.id;
                String name = item.name;
                // AccountItem carries no institution logo (the accounts API names only the user
                // institution), so there is no header URL and the bundled default drawable shows.
                String headerUrl = null;
                AccountDescriptor accountDescriptor = headerUrl != null ? new AccountDescriptor(null, headerUrl) : new AccountDescriptor(com.minolia.douughapp.R.drawable.ic_connected_account_default);
                // Only the current balance is shown, formatted with its currency symbol.
                CharSequence amountString = MoneyFormatAndFieldMath.formatWithSymbol(item.balance.current, false);
                String accountNumbers = AccountLabels.accountNumbers(LinkedAccountsViewModel.this, item);
                // An account is selected unless its id value is in the hidden set.
                boolean isSelected = !hiddenIds.contains(item.id.value);
                LinkedAccountItem linkedAccountItem = new LinkedAccountItem(id, name, accountDescriptor, accountNumbers, amountString, isSelected);
                linkedItems.add(linkedAccountItem);
            }
            return linkedItems;
        }
    }
}
