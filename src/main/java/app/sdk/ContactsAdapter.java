/*
 * Shows bank contacts in a RecyclerView, each row giving the name and a formatted BSB and account
 * line. Taps and long presses on a row go to the two callbacks given at construction.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsAdapter extends BaseListAdapter {
    public final Function1<BankContact, Unit> onContactClicked;
    public final Function1<BankContact, Unit> onContactLongClicked;
    /**
     * Starts empty and is filled by callers. As with any RecyclerView adapter, the adapter must be
     * notified after the list changes.
     */
    public final ArrayList<BankContact> contacts;

    public ContactsAdapter(Function1<BankContact, Unit> onContactClicked, Function1<BankContact, Unit> onContactLongClicked) {
        this.onContactClicked = onContactClicked;
        this.onContactLongClicked = onContactLongClicked;
        this.contacts = new ArrayList<>();
        // With stable IDs turned on, getItemId must give distinct contacts shown together distinct
        // values.
        setHasStableIds(true);
    }

    @Override
    public final int itemCount() {
        return this.contacts.size();
    }

    @Override
    public final long getItemId(int position) {
        // The ID is the contact's hashCode widened to long, so it stays stable only while that
        // hash does not change.
        return (long) this.contacts.get(position).hashCode();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(accountViewHolder, "holder");
        BankContact bankContact = this.contacts.get(position);
        Intrinsics.checkNotNullParameter(bankContact, "contact");
        accountViewHolder.nameView.setText(bankContact.contactName);
        accountViewHolder.accountView.setText(accountViewHolder.itemView.getResources().getString(R.string.pay_someone_contacts_account, bankContact.formatBsb(), bankContact.formatAccountNumber()));
        // Listeners are rebuilt on every bind with the current contact, so a recycled holder never
        // reports the contact it showed before.
        accountViewHolder.itemView.setOnClickListener(new ContactClickListener(accountViewHolder, bankContact));
        accountViewHolder.itemView.setOnLongClickListener(new ContactLongClickListener(accountViewHolder, bankContact));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int stability = AccountViewHolder.viewType;
        Function1<BankContact, Unit> onContactClicked = this.onContactClicked;
        Intrinsics.checkNotNullParameter(onContactClicked, "onContactClicked");
        Function1<BankContact, Unit> onContactLongClicked = this.onContactLongClicked;
        Intrinsics.checkNotNullParameter(onContactLongClicked, "onContactLongClicked");
        // attachToRoot is false because RecyclerView attaches the row itself. The viewType
        // argument is ignored since every row uses one layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_pay_someone_contact, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new AccountViewHolder(view, onContactClicked, onContactLongClicked);
    }
}
