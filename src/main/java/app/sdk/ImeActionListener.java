/*
 * Runs the held action when the editor action is Go or the key event carries the Enter key code,
 * and returns true to mark the event handled; anything else returns false.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ImeActionListener implements TextView.OnEditorActionListener {
    public final Function0 action;

    public ImeActionListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(this.action, "$action");
        if (actionId == EditorInfo.IME_ACTION_GO || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.action.invoke();
            return true;
        }
        return false;
    }
}
