/*
 * Click listener shared by two account actions, chosen by type: type 0 runs the
 * see-account-details callback, any other value runs the reconnect callback.
 */
package app.sdk;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Function0 callback;

    public ClickActionListener(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Function0 callback = this.callback;
        // Both branches only null-check and invoke the same stored callback; type decides only
        // which parameter name the check reports.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(callback, "$onSeeAccountDetailsClicked");
                callback.invoke();
                break;
            default:
                int viewType = AccountViewHolder.viewType;
                Intrinsics.checkNotNullParameter(callback, "$onReconnectClicked");
                callback.invoke();
                break;
        }
    }
}
