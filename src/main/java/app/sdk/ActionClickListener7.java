/*
 * Wraps one Kotlin callback as a click listener. The stored actionType only chooses which name the
 * null check reports.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener7 implements View.OnClickListener {
    public final int actionType;
    public final Function0 onAction;

    public ActionClickListener7(Function0 onAction, int actionType) {
        this.actionType = actionType;
        this.onAction = onAction;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        Function0 onAction = this.onAction;
        // Every branch checks the same onAction for null and invokes it. Any actionType other than
        // 0 or 1 takes the default branch.
        switch (actionType) {
            case 0:
                Intrinsics.checkNotNull(onAction, "$onTapToRefreshClicked");
                onAction.invoke();
                return;
            case 1:
                Intrinsics.checkNotNull(onAction, "$onClickAction");
                onAction.invoke();
                return;
            default:
                Intrinsics.checkNotNull(onAction, "$onStockbackClicked");
                onAction.invoke();
                return;
        }
    }
}
