/*
 * Forwards a click to one of four stored callbacks, chosen by kind. For each kind, first holds the
 * object that owns the callback and second holds the item whose value is passed. Kind 0 sends the
 * target id, kind 1 sends the item type and kind 2 sends the month date. Any other kind sends the
 * spending target id from a header item.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0, 1 and 2 have their own cases, and every other value falls
     * to the header branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the kind's branch casts to, or onClick throws
     * ClassCastException on the click, not at construction.
     */
    public final Object first;
    public final Object second;

    public ActionClickListener4(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActionHost actionHost = (ActionHost) this.first;
                ActionTarget actionTarget = (ActionTarget) this.second;
                // Throws a NullPointerException naming the captured value if either object is
                // null, before any callback runs.
                Intrinsics.checkNotNullParameter(actionHost, "this$0");
                Intrinsics.checkNotNullParameter(actionTarget, "$target");
                actionHost.onAction.invoke(actionTarget.id);
                return;
            case 1:
                ItemListHost itemListHost = (ItemListHost) this.first;
                JarImageItem jarImageItem = (JarImageItem) this.second;
                int i = ItemListHost.flags;
                Intrinsics.checkNotNullParameter(itemListHost, "this$0");
                Intrinsics.checkNotNullParameter(jarImageItem, "$item");
                itemListHost.onItemSelected.invoke(jarImageItem.type);
                return;
            case 2:
                MonthPickerAdapter monthPickerAdapter = (MonthPickerAdapter) this.first;
                CalendarItem.MonthItem monthItem = (CalendarItem.MonthItem) this.second;
                Intrinsics.checkNotNullParameter(monthPickerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(monthItem, "$item");
                monthPickerAdapter.onMonthSelected.invoke(monthItem.date);
                return;
            default:
                HeaderHost headerHost = (HeaderHost) this.first;
                SpendingTargetHeaderItem spendingTargetHeaderItem = (SpendingTargetHeaderItem) this.second;
                int i2 = HeaderHost.count;
                // In this branch only the host is checked; the item is read directly, so a null
                // item fails when its field is read.
                Intrinsics.checkNotNullParameter(headerHost, "this$0");
                String str = spendingTargetHeaderItem.spendingTargetId;
                headerHost.onAmountClick.invoke(str);
                return;
        }
    }
}
