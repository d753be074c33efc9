/*
 * Click listener for a pending-order row that reports the row's TransactionItem key to the
 * onItemClick callback of its PendingOrderViewHolder.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class PendingOrderClickListener implements View.OnClickListener {
    public final PendingOrderViewHolder host;
    public final TransactionItem item;

    public PendingOrderClickListener(PendingOrderViewHolder host, TransactionItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PendingOrderViewHolder adapter = this.host;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        TransactionItem transactionItem = this.item;
        Intrinsics.checkNotNullParameter(transactionItem, "$item");
        // Only the key is passed on, so the callback has to look up anything else itself.
        adapter.onItemClick.invoke(transactionItem.key);
    }
}
