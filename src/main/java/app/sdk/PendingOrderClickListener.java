package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the adapter and the item given at construction. Each click passes that item's key to the
 * adapter's onItemClick.
 */
public final class PendingOrderClickListener implements View.OnClickListener {
    public final PendingOrderViewHolder host;
    public final TransactionMapper2 item;

    public PendingOrderClickListener(PendingOrderViewHolder host, TransactionMapper2 item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PendingOrderViewHolder adapter = this.host;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        TransactionMapper2 transactionMapper2 = this.item;
        Intrinsics.checkNotNullParameter(transactionMapper2, "$item");
        adapter.onItemClick.invoke(transactionMapper2.key);
    }
}
