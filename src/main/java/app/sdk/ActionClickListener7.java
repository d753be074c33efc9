package app.sdk;

import android.view.View;

/**
 * Every branch invokes the same onAction. actionType only picks the label reported by the null
 * check.
 */
public final class ActionClickListener7 implements View.OnClickListener {
    public final int actionType;
    public final NoArgFunction onAction;

    public ActionClickListener7(NoArgFunction onAction, int actionType) {
        this.actionType = actionType;
        this.onAction = onAction;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        NoArgFunction onAction = this.onAction;
        // Any value other than 0 or 1 falls to the default branch.
        switch (actionType) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAction, "$onTapToRefreshClicked");
                onAction.invoke();
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAction, "$onClickAction");
                onAction.invoke();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onAction, "$onStockbackClicked");
                onAction.invoke();
                return;
        }
    }
}
