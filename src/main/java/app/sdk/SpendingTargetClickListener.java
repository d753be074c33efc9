package app.sdk;

import android.view.View;

/** A tap on the AU spending overview's target: hands the target's id to the header's listener. */
final class SpendingTargetClickListener implements View.OnClickListener {
    private final SpendingHeaderViewHolder holder;
    private final SpendingTargetHeaderItem item;

    SpendingTargetClickListener(int kind, SpendingHeaderViewHolder holder, SpendingTargetHeaderItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.onGlobalSpendingTargetClicked.invoke(item.spendingTargetId);
    }
}
