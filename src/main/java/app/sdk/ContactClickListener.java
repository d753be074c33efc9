/*
 * Click handler for one account row: each tap hands the captured BankContact to the captured
 * holder's onItemClick callback, so each bound contact needs its own listener.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {
    public final AccountViewHolder holder;
    public final BankContact contact;

    public ContactClickListener(AccountViewHolder holder, BankContact contact) {
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        AccountViewHolder accountViewHolder = this.holder;
        // Both captured references are checked on every click, and a null throws before the
        // callback runs.
        Intrinsics.checkNotNullParameter(accountViewHolder, "this$0");
        BankContact bankContact = this.contact;
        Intrinsics.checkNotNullParameter(bankContact, "$contact");
        accountViewHolder.onItemClick.invoke(bankContact);
    }
}
