/*
 * Turns the merged list of contacts and linked accounts into display rows for the destination
 * picker, and marks which rows are currently chosen. Each invoke copies the latest list and the
 * two selected ids into a fresh instance and runs invokeSuspend at once, which never suspends.
 * Account rows are compared with the selected account id and contact rows with the selected
 * contact id, so one row of each kind can be flagged at the same time. Items of any other type are
 * dropped.
 */
package app.sdk;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$accounts$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class AccountOptionsMapper extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // Selected account id, set by invoke on the new instance and read once at the start of
    // invokeSuspend.
    public AccountId accountId;
    public List list;
    public String contactId;

    public AccountOptionsMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object options, Object selectedAccountId, Object selectedContactId, Object continuation) {
        List optionList = (List)options;
        AccountId accountIdValue = (AccountId)selectedAccountId;
        String contactIdValue = (String)selectedContactId;
        Continuation suspendContinuation = (Continuation)continuation;
        // A new instance per call keeps each emission's inputs separate; the instance given to
        // combine only builds these copies, and its own fields stay null.
        AccountOptionsMapper mapper = new AccountOptionsMapper(4, suspendContinuation);
        mapper.list = optionList;
        mapper.accountId = accountIdValue;
        mapper.contactId = contactIdValue;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list = this.list;
        AccountId accountId = this.accountId;
        String contactId = this.contactId;
        ArrayList options = new ArrayList<>();
        // Output order follows the input list, and an empty list yields an empty row list.
        for(Object item: (Iterable)list) {
            AccountOption option = null;
            if(item instanceof AccountItem) {
                AccountItem account = (AccountItem)item;
                String id = account.id.value;
                String name = account.name;
                // The accounts carry their number but no BSB or provider logo; a missing value shows
                // as an empty string, never null.
                String bsb = null;
                String accountNumber = account.accountNumber;
                String logoUrl = null;
                // logoUrl is null here, so the icon is always the default connected-account
                // drawable.
                AccountDescriptor icon = logoUrl != null ? new AccountDescriptor(null, logoUrl) : new AccountDescriptor(R.drawable.ic_connected_account_default);
                // Intrinsics.areEqual is null-safe, so while no account is chosen (null) only an
                // account whose id is also null would be flagged.
                option = new AccountOption(id, name, (bsb == null ? "" : bsb), (accountNumber == null ? "" : accountNumber), icon, Intrinsics.areEqual(account.id, accountId));
            }
            else if(item instanceof BankContact) {
                BankContact contact = (BankContact)item;
                // Contact rows use the contact's formatted BSB and number with the same default
                // drawable, and are selected when detailsId equals the chosen contact id.
                option = new AccountOption(contact.detailsId, contact.contactName, contact.formatBsb(), contact.formatAccountNumber(), new AccountDescriptor(R.drawable.ic_connected_account_default), Intrinsics.areEqual(contact.detailsId, contactId));
            }
            // Items that are neither an AccountItem nor a BankContact leave option null and are
            // skipped.
            if(option != null) {
                options.add(option);
            }
        }
        return options;
    }
}
