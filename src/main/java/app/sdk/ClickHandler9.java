/*
 * Serves as one click listener for two unrelated views, choosing the behaviour by the kind code
 * given at construction.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.widget.keyboard.NumericKeyboard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler9 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler9(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // Kind 0 treats the target as an accounts adapter and the payload as an account list item.
        // Any other kind treats the target as the backspace key view and the payload as the
        // numeric keyboard, so a mismatched pair fails with a ClassCastException on click.
        switch (kind) {
            case 0:
                {
                    AccountsAdapter adapter = (AccountsAdapter) target;
                    AccountListItem.Account accountItem = (AccountListItem.Account) payload;
                    adapter.onAccountClick.invoke(accountItem.account);
                    return;
                }
            default:
                {
                    View backspaceKeyView = (View) target;
                    NumericKeyboard keyboard = (NumericKeyboard) payload;
                    // The key tap handling runs even when the keyboard has no backspace callback
                    // set; that callback is optional and skipped when null.
                    ViewHelper.handleKeyTap(backspaceKeyView);
                    Function0<Unit> onBackspaceClick = keyboard.onBackspaceClick;
                    if (onBackspaceClick != null) {
                        onBackspaceClick.invoke();
                    }
                    return;
                }
        }
    }
}
