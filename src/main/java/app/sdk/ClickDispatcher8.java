/*
 * One click-listener class shared by three list adapters. The action type fixed at construction
 * chooses which adapter callback runs and how the owner and item are cast. Type 0 passes the whole
 * deposit sweep to the sweep adapter. Type 1 passes the connected account's id to the account
 * picker. Any other value passes the picker item's id to the item picker.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher8 implements View.OnClickListener {
    public final int actionType;
    public final Object owner;
    public final Object item;

    public ClickDispatcher8(int actionType, Object owner, Object item) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        Object obj = this.item;
        Object obj2 = this.owner;
        // The owner and item must match the types expected for the action type. A mismatch only
        // throws ClassCastException when the view is clicked, not at construction.
        switch (i) {
            case 0:
                DepositSweepListAdapter sweepListAdapter = (DepositSweepListAdapter) obj2;
                DepositSweep depositSweep = (DepositSweep) obj;
                Intrinsics.checkNotNullParameter(sweepListAdapter, "");
                Intrinsics.checkNotNullParameter(depositSweep, "$depositSweep");
                sweepListAdapter.onSweepClick.invoke(depositSweep);
                return;
            case 1:
                ConnectedAccountPickerAdapter accountPickerAdapter = (ConnectedAccountPickerAdapter) obj2;
                ConnectedAccountPickerItem connectedAccountPickerItem = (ConnectedAccountPickerItem) obj;
                Intrinsics.checkNotNullParameter(accountPickerAdapter, "");
                Intrinsics.checkNotNullParameter(connectedAccountPickerItem, "");
                accountPickerAdapter.onAccountSelected.invoke(connectedAccountPickerItem.accountId);
                return;
            // Covers every value other than 0 and 1, for example 2 or -1.
            default:
                ItemPickerAdapter itemPickerAdapter = (ItemPickerAdapter) obj2;
                PickerItem pickerItem = (PickerItem) obj;
                Intrinsics.checkNotNullParameter(itemPickerAdapter, "");
                Intrinsics.checkNotNullParameter(pickerItem, "");
                itemPickerAdapter.onItemSelected.invoke(pickerItem.id);
                return;
        }
    }
}
