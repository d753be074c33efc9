/*
 * Long-click listener that forwards its bank contact to the account view holder's onAccountClick
 * callback.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ContactLongClickListener implements View.OnLongClickListener {
    public final AccountViewHolder viewModel;
    public final BankContact contact;

    public ContactLongClickListener(AccountViewHolder accountViewHolder, BankContact contact) {
        this.viewModel = accountViewHolder;
        this.contact = contact;
    }

    @Override
    public final boolean onLongClick(View view) {
        AccountViewHolder callback = this.viewModel;
        // Both captured values are checked before use, so a null holder or contact throws instead
        // of reaching the callback.
        Intrinsics.checkNotNullParameter(callback, "");

        BankContact contact = this.contact;
        Intrinsics.checkNotNullParameter(contact, "$contact");

        callback.onAccountClick.invoke(contact);
        // Returning true marks the long click as consumed.
        return true;
    }
}
