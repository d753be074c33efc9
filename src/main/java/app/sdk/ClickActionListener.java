package app.sdk;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final NoArgFunction callback;

    public ClickActionListener(NoArgFunction callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        NoArgFunction callback = this.callback;
        // Type 0 is the see-account-details click; every other type is treated as reconnect. Both
        // invoke the same stored callback.
        switch (type) {
            case 0:
                NullChecks.checkNotNullParameter(callback, "$onSeeAccountDetailsClicked");
                callback.invoke();
                break;
            default:
                int viewType = AccountViewHolder.VIEW_TYPE;
                NullChecks.checkNotNullParameter(callback, "$onReconnectClicked");
                callback.invoke();
                break;
        }
    }
}
