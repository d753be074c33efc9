/*
 * Click listener for one transaction row: a click passes the row's transaction to the holder's
 * onItemClick function.
 */
package app.sdk;

import android.view.View;

public final class ItemClickListener4 implements View.OnClickListener {
    public final ListItem2.Transaction item;
    public final TransactionViewHolder viewModel;

    public ItemClickListener4(TransactionViewHolder viewHolder, ListItem2.Transaction item) {
        this.viewModel = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.onItemClick.invoke(this.item.transaction);
    }
}
